/*
 * Drives a two-channel switch device screen: it shows each channel's power state and countdown
 * timer, sends toggle and timer commands, and shows a camera preview when the equipment has a
 * video device id. One SwMdTVo object holds the state. httpDeviceDetail replaces it on every
 * resume, MQTT messages and local status broadcasts overwrite its power and timer fields, and
 * setData repaints from it. A tap changes that object first, then control posts a one-key JSON
 * command, and undoToggle reverts a power flip on rejection or failure. initArgs must set myTopic
 * before initData subscribes to it.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

public class DevSwitchYQS12Activity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.switch_iv_one)
    ImageView switch_iv_one;
    @Bind(R.id.switch_iv_two)
    ImageView switch_iv_two;
    @Bind(R.id.switch_tv_one)
    TextView switch_tv_one;
    @Bind(R.id.switch_tv_two)
    TextView switch_tv_two;
    @Bind(R.id.switch_tv_thr)
    TextView switch_tv_thr;


    /**
     * snapshot arrives with the intent and is later replaced by each status broadcast for this
     * device.
     */
    private String deviceId, deviceName, a_timing = "", snapshot, kgStatus, myTopic = "";
    /**
     * Timer picks in whole minutes, sent by control as a_timing1 and a_timing2. Both stay 0 until
     * the picker is used.
     */
    private int productId, min_one = 0, min_two = 0;
    /**
     * Shared device state, created in initData and replaced whole by each successful detail
     * request. MQTT and broadcast updates overwrite parts of it.
     */
    private SwMdTVo swMdTVo;

    /**
     * Comes from the intent and is replaced by any EquipmentVo posted on EventBus; an
     * update_select_video broadcast rewrites part of it. onResume and the settings click
     * dereference it, so the launching intent must carry it.
     */
    private EquipmentVo equipVo;
    @Bind(R.id.realplay)
    SurfaceView realplay;
    @Bind(R.id.sf_left_iv)
    ImageView sf_left_iv;
    @Bind(R.id.iv_camera_offline)
    ImageView iv_camera_offline;

    private boolean isDestroyed = false;//是否已经停止了播放

    @Bind(R.id.img_ds)
    ImageButton img_ds;//定时
    @Bind(R.id.ds_rl_one)
    RelativeLayout ds_rl_one;
    @Bind(R.id.tvdssts)
    TextView tvdssts;
    @Bind(R.id.img_ds_2)
    ImageButton img_ds_2;//定时
    @Bind(R.id.ds_rl_two)
    RelativeLayout ds_rl_two;
    @Bind(R.id.tvdssts_2)
    TextView tvdssts_2;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # is MQTT's multi-level wildcard, so for device 42 the pattern smt/42/#
        // matches every topic beneath smt/42, such as smt/42/state.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_switch_yqs12);
        // Binding needs the layout added by the line above, since every bound id must exist. After
        // it, all view fields are usable.
        ButterKnife.bind(this);
        // Registration lets getMqttMessage and getEquipment receive posts on the main thread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        switch_iv_one.setOnClickListener(this);
        switch_iv_two.setOnClickListener(this);

        ds_rl_one.setOnClickListener(this);
        ds_rl_two.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ds_rl_one:
                // The picker's first index is taken as hours and the second as minutes. Picking 1
                // and 30 stores 90 in min_one and sends {"a_timing1":90}.
                SlideNumBottomPopup numBottomPopup = new SlideNumBottomPopup(DevSwitchYQS12Activity.this,
                        24, 60);
                numBottomPopup.setAdjustInputMethod(true);
                numBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        min_one = selectedFirstIndex * 60 + selectedSecondIndex;
                        control("4");
                    }
                });
                numBottomPopup.showPopupWindow();
                break;
            case R.id.ds_rl_two:
                SlideNumBottomPopup numBottomPopup2 = new SlideNumBottomPopup(DevSwitchYQS12Activity.this,
                        24, 60);
                numBottomPopup2.setAdjustInputMethod(true);
                numBottomPopup2.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        min_two = selectedFirstIndex * 60 + selectedSecondIndex;
                        control("5");
                    }
                });
                numBottomPopup2.showPopupWindow();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                    // Passes the current equipment and state objects along. equipVo must be
                    // non-null here because its video id is read first.
                    Intent intent = new Intent(DevSwitchYQS12Activity.this, DeviceSettingActivity.class);
                    intent.putExtra("deviceId",deviceId);
                    intent.putExtra("deviceName",deviceName);
                    intent.putExtra("productId",productId);
                    intent.putExtra("vdodid",equipVo.getVdodid());//萤石云的设备ID
                    intent.putExtra("equipVo",equipVo);//该设备
                    intent.putExtra("swMdTVo",swMdTVo);
                    startActivity(intent);
                break;
            case R.id.switch_iv_one:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Flips power1 before sending so control carries the new value: "1" becomes "0"
                // and {"power1":0} is posted. getPower1 must be non-null here, which holds once
                // the detail request or a status message has filled it.
                if (swMdTVo.getPower1().equals("1")) {
                    swMdTVo.setPower1("0");
                } else {
                    swMdTVo.setPower1("1");
                }
                control("1");
                break;
            case R.id.switch_iv_two:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Same flip for channel two. The image is not repainted here, so it keeps the old
                // state until the next setData.
                if (swMdTVo.getPower2().equals("1")) {
                    swMdTVo.setPower2("0");
                } else {
                    swMdTVo.setPower2("1");
                }
                control("2");
                break;
        }
    }

    /**
     * Parses the message text as JSON. getString throws on the first of the five keys that is
     * missing; keys read before it stay set and setData is skipped, so the screen stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMsg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMsg.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + mqttMsg.toString());
        try {
            JSONObject jsonObject = new JSONObject(mqttMsg.toString());
            swMdTVo.setPower(jsonObject.getString("power"));
            swMdTVo.setPower1(jsonObject.getString("power1"));
            swMdTVo.setPower2(jsonObject.getString("power2"));
            swMdTVo.setA_timing1(jsonObject.getString("a_timing1"));
            swMdTVo.setA_timing2(jsonObject.getString("a_timing2"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Any EquipmentVo posted on the bus replaces equipVo whole, with no check that it belongs to
     * this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        this.equipVo = equipmentVo;
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Registers the status and video-selection broadcasts, which onDestroy unregisters.
        getMessage();
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan,
                true, true, this);
        // The state object is created here and replaced when the detail request from onResume
        // succeeds.
        swMdTVo = new SwMdTVo();
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops the monitor at most once for this activity, because isDestroyed is set here and never
     * cleared.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        MonitorItem.stopMonitor();
        isDestroyed = true;
    }


    private void setData() {
        // The master power field gates both channels. Unless power is "1", both images show off
        // whatever power1 and power2 say; otherwise power1 and power2 must be non-null.
        if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
            if (swMdTVo.getPower1().equals("1")) {
                switch_iv_one.setBackground(getResources().getDrawable(R.mipmap.sw_on));
            } else {
                switch_iv_one.setBackground(getResources().getDrawable(R.mipmap.sw_off));
            }
            if (swMdTVo.getPower2().equals("1")) {
                switch_iv_two.setBackground(getResources().getDrawable(R.mipmap.sw_on));
            } else {
                switch_iv_two.setBackground(getResources().getDrawable(R.mipmap.sw_off));
            }
        } else {
            switch_iv_one.setBackground(getResources().getDrawable(R.mipmap.sw_off));
            switch_iv_two.setBackground(getResources().getDrawable(R.mipmap.sw_off));
        }
        // Names come from userfun entries 1 and 2, so the list needs at least three entries. Entry
        // 0 is not shown, and a shorter list leaves the texts as they were.
        if (swMdTVo.getUserfun() != null) {
            if (swMdTVo.getUserfun().size() > 2) {
                switch_tv_one.setText(swMdTVo.getUserfun().get(1).getFnm());
                switch_tv_two.setText(swMdTVo.getUserfun().get(2).getFnm());
            }
        }
        tvdssts.setText(getTimeStr(swMdTVo.getPower1(),swMdTVo.getA_timing1()));
        tvdssts_2.setText(getTimeStr(swMdTVo.getPower2(),swMdTVo.getA_timing2()));
    }

    //获取定时状态栏文本
    public String getTimeStr(String po,String a_time){
        // a_time is minutes as text, and blank or "0" yields an empty label. Otherwise 90 gives 1
        // hour and 30 minutes, so "1小时30分钟"; 120 gives "2小时" and 45 gives "45分钟". A non-numeric
        // value throws NumberFormatException.
        String result = "";
        if(!StringUtils.isBlank(a_time)&&!a_time.equals("0")){
            int hour=  Integer.valueOf(a_time)/60;
            int minu= Integer.valueOf(a_time)%60;
            if(hour==0){
                result = minu+"分钟";
            }else {
                if(minu==0) result = hour+"小时";//无分钟
                else result = hour+"小时"+minu+"分钟";//有分钟
            }
            // A channel with power "0" counts down to on ("后开"), and any other value counts down
            // to off ("后关"). po must therefore be non-null.
            if(po.equals("0")) result+="后开";
            else result+="后关";
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        // The null check and reset keep a second unregister from running, since unregisterReceiver
        // throws for a receiver that is not registered.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Builds a one-key JSON command from index: "1" and "2" send the channel's power, "4" and "5"
     * the picked minutes, and "3" and "6" read power3 and a_timing3. Values are concatenated
     * unquoted, so power "1" becomes {"power1":1}. An unknown index or a null state object leaves
     * cmd empty, and it is still posted.
     */
    private void control(String index) {
        String cmdStr = "";
        if (swMdTVo != null) {
            switch (index) {
                case "1":
                    cmdStr = "{\"power1\":" + swMdTVo.getPower1() + "}";
                    break;
                case "2":
                    cmdStr = "{\"power2\":" + swMdTVo.getPower2() + "}";
                    break;
                case "3":
                    cmdStr = "{\"power3\":" + swMdTVo.getPower3() + "}";
                    break;
                case "4":
                    cmdStr = "{\"a_timing1\":" + min_one + "}";
                    break;
                case "5":
                    cmdStr = "{\"a_timing2\":" + min_two + "}";
                    break;
                case "6":
                    cmdStr = "{\"a_timing3\":" + swMdTVo.getA_timing3() + "}";
                    break;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmdStr);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. setData then shows the flipped or newly timed state.
                if (_responseVo.getCode() == 10000) {
                    setData();
                } else {
                    // Only power flips are reverted. A rejected timer leaves min_one or min_two at
                    // the picked value and changes no shown label.
                    undoToggle(index);
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request reverts the local flip the same way, so the next tap starts
                // from the value held before this one.
                undoToggle(index);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flipping a second time restores the value held before the tap. No repaint is needed
        // because onClick changed the state without calling setData. Other indexes are left alone.
        switch (which) {
            case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
            case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
            default: break;
        }
    }

    private void httpDeviceDetail() {
        // Only the success branch calls closeDialog; an error reply shows an error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    // Replaces the state object whole, discarding any fields set earlier by MQTT
                    // or broadcasts.
                    swMdTVo = JsonUtil.getObjectFromObject(_responseVo.getData(),
                            SwMdTVo.class);
                    setData();
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // A non-blank video device id shows the camera preview; otherwise monitoring is stopped.
        // equipVo must be non-null here.
        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            initYsData();
            MonitorItem.startMonitor();
        } else {
            MonitorItem.stopMonitor();
        }
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName preference is applied once and then cleared, so later resumes keep
        // the name without reading it again.
        String strTitle = (String) SPUtils.get(DevSwitchYQS12Activity.this,"TitleName","");
        if(!"".equals(strTitle)){
            SPUtils.put(DevSwitchYQS12Activity.this,"TitleName","");
            tvTitle.setText(strTitle);
            deviceName = strTitle;
        }
    }

    public void initYsData() {
       // MonitorItem holds static references, so these views are pointed at this screen's preview
       // before monitoring starts.
       MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        // A playItem that MonitorItem already holds is reused, and the play listener is added only
        // when one is created here.
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(this, equipVo);
            ((YsDeviceItem) MonitorItem.playItem).addHandlePlayListener(new YsDeviceItem.YsHandlePlay() {
                @Override
                public void handlePlay(boolean openState) {
                    Log.e("TAG", "DevSwitchYQS12Activity handlePlay: " + openState);
                    // The offline image is hidden once playback opens. On failure it is shown only
                    // when the equipment reports vdoisonline "0".
                    if (openState) {
                        if (iv_camera_offline.getVisibility() == View.VISIBLE) {
                            iv_camera_offline.setVisibility(View.GONE);
                        }
                    } else {
                        if (iv_camera_offline.getVisibility() == View.GONE && "0".equals(equipVo.getVdoisonline())) {
                            iv_camera_offline.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
       MonitorItem.playItem.initMonitor(this);
    }


    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_UPDATE_STATUS":
                    // The local deviceId shadows the field, hence the qualified name. Broadcasts
                    // for other devices are ignored.
                    String deviceId = intent.getStringExtra("snapshotDeviceId");
                    if (DevSwitchYQS12Activity.this.deviceId.equals(deviceId)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            // Parsed the same way as MQTT messages: a missing key stops the update
                            // part-way and skips setData.
                            JSONObject jsonObject = new JSONObject(snapshot);
                            swMdTVo.setPower(jsonObject.getString("power"));
                            swMdTVo.setPower1(jsonObject.getString("power1"));
                            swMdTVo.setPower2(jsonObject.getString("power2"));
                            swMdTVo.setA_timing1(jsonObject.getString("a_timing1"));
                            swMdTVo.setA_timing2(jsonObject.getString("a_timing2"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video":
                    EquipmentVo equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    // Only the four video fields are copied, keeping the rest of equipVo. The play
                    // item is created if absent and then reinitialised with the updated object.
                    DevSwitchYQS12Activity.this.equipVo.setVdonm(equipmentVo.getVdonm());
                    DevSwitchYQS12Activity.this.equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    DevSwitchYQS12Activity.this.equipVo.setVdodid(equipmentVo.getVdodid());
                    DevSwitchYQS12Activity.this.equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(DevSwitchYQS12Activity.this, DevSwitchYQS12Activity.this.equipVo);
                    }
                    MonitorItem.playItem.initVo(DevSwitchYQS12Activity.this.equipVo);
                    break;
            }
        }
    };

    private void getMessage() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_UPDATE_STATUS");
        myIntentFilter.addAction("update_select_video");
        // RECEIVER_NOT_EXPORTED exists from API 33, so older versions use the two-argument form.
        // The flag keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, myIntentFilter);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    final private MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

}
