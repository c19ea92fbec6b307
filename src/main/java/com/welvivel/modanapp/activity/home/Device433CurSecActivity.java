/*
 * Drives a screen for two curtains on one device: the user picks curtain one, curtain two or both,
 * then sends an open, pause or close command over HTTP with a beep and a vibration. The current
 * pick and action live in swMdTVo as strings, and setData redraws the selection images from them.
 * Clicks, MQTT messages under smt/<deviceId>/#, status broadcasts and successful command replies
 * all update or re-render that state. The page also hosts a camera preview through the static
 * MonitorItem holder: onResume starts it when the equipment has a vdodid, and onStop stops it.
 * onDestroy undoes the receiver, topic, EventBus registration and sound player that the earlier
 * steps set up.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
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
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.io.IOException;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 433无线双窗帘
 */
public class Device433CurSecActivity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.cur_all)
    ImageButton cur_all;
    @Bind(R.id.cur_one_rl)
    RelativeLayout cur_one_rl;
    @Bind(R.id.cur_two_rl)
    RelativeLayout cur_two_rl;
    @Bind(R.id.cur_one_sel)
    ImageButton cur_one_sel;
    @Bind(R.id.cur_one_bg)
    ImageView cur_one_bg;
    @Bind(R.id.cur_two_bg)
    ImageView cur_two_bg;
    @Bind(R.id.cur_two_sel)
    ImageButton cur_two_sel;
    @Bind(R.id.cur_open)
    ImageButton cur_open;
    @Bind(R.id.cur_pause)
    ImageButton cur_pause;
    @Bind(R.id.cur_clo)
    ImageButton cur_clo;
    @Bind(R.id.realplay)
    SurfaceView realplay;
    @Bind(R.id.sf_left_iv)
    ImageView sf_left_iv;
    @Bind(R.id.iv_camera_offline)
    ImageView iv_camera_offline;

    private String a_timing  = "";
    /**
     * Holds the live state as strings. By setData, select "0" means both curtains, "1" or "2"
     * means that single curtain, and "-1" means none.
     */
    private SwMdTVo swMdTVo;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * The MQTT filter is built in initArgs, and subscribe, unsubscribe and the incoming-message
     * check all use this same string.
     */
    private String myTopic = "";
    private EquipmentVo equipVo;

    /**
     * Reads the launch extras. The equipmentVo extra is required, because onResume and the
     * settings button call methods on equipVo directly. The snapshot values are only logged here,
     * and only when non-blank.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // '#' is the multi-level wildcard, so every subtopic under the device matches. For
        // example, a deviceId of 12 gives smt/12/#.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Inflates the layout into the base container, binds the fields, then registers with EventBus
     * so getEquipment and getMqttMessage start receiving. cur_one_sel, cur_two_sel and the
     * background images get no listener, so curtains are picked through cur_one_rl and cur_two_rl.
     */
    @Override
    protected void initView(Bundle bundle) {
        addConView(R.layout.activity_device433_cur_sec);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        cur_all.setOnClickListener(this);
        cur_one_rl.setOnClickListener(this);
        cur_two_rl.setOnClickListener(this);
        cur_open.setOnClickListener(this);
        cur_pause.setOnClickListener(this);
        cur_clo.setOnClickListener(this);
    }

    /**
     * The three selection cases only change local state and images. Nothing is sent until open,
     * pause or close calls control("2"), which posts the current select together with the chosen
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles between both curtains ("0") and none ("-1"). Any other state, such as "1",
            // counts as not-all and moves to "0".
            case R.id.cur_all:
                if (swMdTVo.getSelect().equals("0")) {
                    cur_all.setImageResource(R.mipmap.cur_433_sec_aloff);
                    cur_one_sel.setImageResource(R.mipmap.cur_433_sec_one);
                    cur_two_sel.setImageResource(R.mipmap.cur_433_sec_two);
                    cur_one_bg.setImageResource(R.mipmap.cur_433_sec);
                    cur_two_bg.setImageResource(R.mipmap.cur_433_sec_rh);
                    swMdTVo.setSelect("-1");
                } else {
                    cur_all.setImageResource(R.mipmap.cur_433_sec_alno);
                    cur_one_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                    cur_two_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                    cur_one_bg.setImageResource(R.mipmap.cur_433_sec_deep);
                    cur_two_bg.setImageResource(R.mipmap.cur_433_sec_two_deep);
                    swMdTVo.setSelect("0");
                }
                break;
            // Toggles curtain one and keeps curtain two as it is. For example, "2" (two only)
            // becomes "0" (both), "0" becomes "2", "1" becomes "-1", and "-1" becomes "1".
            case R.id.cur_one_rl:
                if (swMdTVo.getSelect().equals("1")) {
                    //取消1号

                    cur_one_sel.setImageResource(R.mipmap.cur_433_sec_one);
                    cur_one_bg.setImageResource(R.mipmap.cur_433_sec);
                    swMdTVo.setSelect("-1");
                } else if (swMdTVo.getSelect().equals("2")) {
                    //全部选中
                    cur_all.setImageResource(R.mipmap.cur_433_sec_alno);
                    cur_one_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                    cur_one_bg.setImageResource(R.mipmap.cur_433_sec_deep);
                    swMdTVo.setSelect("0");
                } else if (swMdTVo.getSelect().equals("0")) {
                    //取消1
                    cur_all.setImageResource(R.mipmap.cur_433_sec_aloff);
                    cur_one_sel.setImageResource(R.mipmap.cur_433_sec_one);
                    cur_one_bg.setImageResource(R.mipmap.cur_433_sec);
                    swMdTVo.setSelect("2");
                } else if (swMdTVo.getSelect().equals("-1")) {
                    //选中1
                    cur_one_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                    cur_one_bg.setImageResource(R.mipmap.cur_433_sec_deep);
                    swMdTVo.setSelect("1");
                }
                break;
            // Mirror of the curtain-one case. Adding curtain two to "1" gives "0", removing it
            // from "0" gives "1", "2" clears to "-1", and "-1" picks "2".
            case R.id.cur_two_rl:
                if (swMdTVo.getSelect().equals("1")) {
                    //全部选中
                    cur_all.setImageResource(R.mipmap.cur_433_sec_alno);
                    cur_two_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                    cur_two_bg.setImageResource(R.mipmap.cur_433_sec_two_deep);
                    swMdTVo.setSelect("0");
                } else if (swMdTVo.getSelect().equals("2")) {
                    //取消2
                    cur_two_sel.setImageResource(R.mipmap.cur_433_sec_two);
                    cur_two_bg.setImageResource(R.mipmap.cur_433_sec_rh);
                    swMdTVo.setSelect("-1");
                } else if (swMdTVo.getSelect().equals("0")) {
                    //取消2
                    cur_all.setImageResource(R.mipmap.cur_433_sec_aloff);
                    cur_two_sel.setImageResource(R.mipmap.cur_433_sec_two);
                    cur_two_bg.setImageResource(R.mipmap.cur_433_sec_rh);
                    swMdTVo.setSelect("1");
                } else if (swMdTVo.getSelect().equals("-1")) {
                    //选中2
                    cur_two_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                    cur_two_bg.setImageResource(R.mipmap.cur_433_sec_two_deep);
                    swMdTVo.setSelect("2");
                }
                break;
            case R.id.imgBack:
                finish();
                break;
            // Hands the device identity and the current equipVo to the settings screen. equipVo
            // may have been replaced by getEquipment, or patched by the update_select_video
            // broadcast, since launch.
            case R.id.imgSetting:
                Intent intent = new Intent(Device433CurSecActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            // cur_open sends action "0", cur_pause sends "1" and cur_clo sends "2". The two flags
            // are set before control runs, because playSoundAndVibrate reads them there.
            case R.id.cur_open:
                swMdTVo.setAction("0");
                mVibrate = true;
                mPlayer = true;
                control("2");
                break;
            // Pause clears mPlayer, so it vibrates without playing the beep.
            case R.id.cur_pause:
                mVibrate = true;
                mPlayer = false;
                swMdTVo.setAction("1");
                control("2");
                break;
            case R.id.cur_clo:
                mVibrate = true;
                mPlayer = true;
                swMdTVo.setAction("2");
                control("2");
                break;
        }
    }

    private String kgStatus;

    /**
     * Takes any EquipmentVo posted on the default bus, on the main thread, and uses it for later
     * settings launches and camera setup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * Runs on the main thread so that setData can touch the views. MqttTopic.isMatched applies
     * MQTT wildcard rules, so smt/abc/state passes for deviceId abc while smt/abd/state does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage jsonVo) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, jsonVo.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + jsonVo.toString());
        JSONObject jsonObject;
        try {
            // The message's string form must be a JSON object with select and action. If action is
            // missing, select has already been applied but setData is skipped, so the images stay
            // as they were until the next redraw.
            jsonObject = new JSONObject(jsonVo.toString());
            swMdTVo.setSelect(jsonObject.getString("select"));
            swMdTVo.setAction(jsonObject.getString("action"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Needs the bound views and myTopic, so it must run after initView and initArgs. The state
     * starts at "0" (both curtains), and setData draws that before any device report arrives.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        initBeepSound();
        getMessage();
        swMdTVo = new SwMdTVo();
        swMdTVo.setSelect("0");
        MqttService.subscribe(myTopic);
        setData();
    }

    /**
     * The beep volume is a 0.0 to 1.0 gain for each channel, and the vibration length is in
     * milliseconds.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Set by the open, pause and close clicks just before each command. With mPlayer off, the
     * command only vibrates.
     */
    private boolean mVibrate = true;
    private boolean mPlayer = true;

    /**
     * Prepares the kaiguan raw sound once so that each command can start it at once. The volume
     * keys adjust the music stream while this page is shown. Any IOException leaves mMediaPlayer
     * null, which playSoundAndVibrate treats as no sound.
     */
    private void initBeepSound() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);

        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.kaiguan);
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            mMediaPlayer = null;
        }
    }

    /**
     * Rewinds after each play, so the next start() replays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Called from control only after the none-selected check passes, so a rejected command gives
     * neither sound nor vibration.
     */
    private void playSoundAndVibrate() {
        if (mMediaPlayer != null && mPlayer) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Redraws the images from select alone. "0" highlights both curtains and the all-button, and
     * "1" or "2" highlights that curtain and dims the other. For "-1" or an unknown value, only
     * the all-button is switched off and the curtain images keep what they showed.
     */
    private void setData() {
        if (swMdTVo.getSelect().equals("0")) {
            cur_all.setImageResource(R.mipmap.cur_433_sec_alno);
            cur_one_sel.setImageResource(R.mipmap.cur_433_sec_sel);
            cur_two_sel.setImageResource(R.mipmap.cur_433_sec_sel);
            cur_one_bg.setImageResource(R.mipmap.cur_433_sec_deep);
            cur_two_bg.setImageResource(R.mipmap.cur_433_sec_two_deep);
        } else {
            cur_all.setImageResource(R.mipmap.cur_433_sec_aloff);
            if (swMdTVo.getSelect().equals("1")) {
                cur_one_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                cur_two_sel.setImageResource(R.mipmap.cur_433_sec_two);
                cur_one_bg.setImageResource(R.mipmap.cur_433_sec_deep);
                cur_two_bg.setImageResource(R.mipmap.cur_433_sec_rh);
            } else if (swMdTVo.getSelect().equals("2")) {
                cur_one_sel.setImageResource(R.mipmap.cur_433_sec_one);
                cur_two_sel.setImageResource(R.mipmap.cur_433_sec_sel);
                cur_one_bg.setImageResource(R.mipmap.cur_433_sec);
                cur_two_bg.setImageResource(R.mipmap.cur_433_sec_two_deep);
            }
        }
    }

    /**
     * Runs before super.onDestroy and releases the receiver from getMessage, the MQTT topic, the
     * EventBus registration and the beep player. Nulling myReceiver makes a repeated call skip the
     * unregister.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 操作窗帘
     */
    private void control(String flag) {
        // Stays empty when swMdTVo is null, and the request then still goes out with an empty cmd.
        String json = "";
        if (swMdTVo != null) {
            Map<String, Object> map = new HashMap<>();
            switch (flag) {
                case "1":
                    map.put("select", Integer.valueOf(swMdTVo.getSelect()));
                    map.put("action", swMdTVo.getAction());
                    json = JsonUtil.getJsonString(map);
                    break;
                // With no curtain picked ("-1"), a toast asks the user to choose one, and both
                // sound and request are skipped. Both values are sent as integers, so they must be
                // numeric strings or Integer.valueOf throws. For example, select "2" with action
                // "2" gives a cmd of select 2 and action 2.
                case "2":
                    if (swMdTVo.getSelect().equals("-1")) {
                        ToastUtils.ToastMessage(Device433CurSecActivity.this, "请先选择一个窗帘");
                        return;
                    }
                    playSoundAndVibrate();//开关窗才震动
                    map.put("select", Integer.valueOf(swMdTVo.getSelect()));
                    map.put("action", Integer.valueOf(swMdTVo.getAction()));
                    json = JsonUtil.getJsonString(map);
                    break;
            }
        }
        // The command JSON is sent as a string under cmd, next to the device id under did, and
        // posted to URL_CONTROL.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", json);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response base) {
                _ResponseVo data = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // A code of 10000 counts as success. The screen is then redrawn from the local
                // state, not from the response body.
                if (data.getCode() == 10000) {  //请求成功
                    setData();
                } else { //请求失败
                    sweetDialog(data.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }

            }

            @Override
            public void onError(Call call, Response base, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String response, Call call, Response base) {
                _ResponseVo data = JsonUtil.getObject(response, _ResponseVo.class);
                if (data.getCode() == 10000) {
                    closeDialog();
                } else { //请求失败
                    sweetDialog(data.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response base, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }


    /**
     * Starts the shared camera preview when equipVo names a camera (a non-blank vdodid) and stops
     * it otherwise. A non-empty TitleName preference is used once: it is cleared, shown as the
     * title, and kept as deviceName for later settings launches.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            initYsData();
            MonitorItem.startMonitor();
        } else {
            MonitorItem.stopMonitor();
        }
        // Subscribes again on each resume, while onDestroy unsubscribes once.
        MqttService.subscribe(myTopic);
        String s = (String)SPUtils.get(this, "TitleName", "");
        if (!"".equals(s)) {
            SPUtils.put(this,"TitleName", "");
            tvTitle.setText(s);
            this.deviceName = s;
        }
    }

    /**
     * Points the static MonitorItem at this page's SurfaceView and image. The YsDeviceItem and its
     * online listener are created only while playItem is null. Later calls reuse the existing item
     * and only run initMonitor again.
     */
    public void initYsData() {
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        if (null == MonitorItem.playItem) {
            YsDeviceItem ysDeviceItem = new YsDeviceItem(this,equipVo);
            MonitorItem.playItem = ysDeviceItem;
            ysDeviceItem.addHandlePlayListener(new YsDeviceItem.YsHandlePlay() {
                @Override
                public void handlePlay(final boolean isOnline) {
                    Log.e("TAG", "Device433CurSecActivity handlePlay: "+isOnline );
                    if (isOnline && iv_camera_offline.getVisibility() == View.VISIBLE) {
                           iv_camera_offline.setVisibility(View.GONE);
                    }else if (!isOnline && iv_camera_offline.getVisibility() == View.GONE && "0".equals(equipVo.getVdoisonline())){
                            iv_camera_offline.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        MonitorItem.playItem.initMonitor(this);
    }

    /**
     * Registers myReceiver for the status and video-selection actions. On Android 13 and later it
     * is registered as not exported, so only broadcasts from this app reach it. onDestroy
     * unregisters it.
     */
    private void getMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_STATUS");
        intentFilter.addAction("update_select_video");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            EquipmentVo equipmentVo;
            switch (action) {
                // Applies a status snapshot only when snapshotDeviceId equals this device. The
                // text is kept in snapshot and parsed like an MQTT message, and a parse error
                // leaves the page unchanged or with only select applied.
                case "ACTION_UPDATE_STATUS":
                    String message = intent.getStringExtra("snapshotDeviceId");
                    if (deviceId.equals(message)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            JSONObject jsonObject = new JSONObject(snapshot);
                            swMdTVo.setSelect(jsonObject.getString("select"));
                            swMdTVo.setAction(jsonObject.getString("action"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Copies the four camera fields from the broadcast into the existing equipVo and
                // keeps its other fields. It then points the shared play item at equipVo, creating
                // the item first if none exists, without the online listener that initYsData adds.
                case "update_select_video":
                    equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    equipVo.setVdonm(equipmentVo.getVdonm());
                    equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    equipVo.setVdodid(equipmentVo.getVdodid());
                    equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(Device433CurSecActivity.this,equipVo);
                    }
                    MonitorItem.playItem.initVo(equipVo);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stops the shared preview whenever the page leaves view, and onResume decides whether to
     * start it again.
     */
    @Override
    protected void onStop() {
        MonitorItem.stopMonitor();
        super.onStop();
    }

}
