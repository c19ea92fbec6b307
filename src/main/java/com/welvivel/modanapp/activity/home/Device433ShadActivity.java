/*
 * Runs the control screen for one switchable device: it shows the device name, sends power on/off
 * commands over HTTP with a beep and vibration, and can show a live video feed from a linked
 * camera. Device data comes from the launching intent, a device-info request that fills swMdTVo,
 * EventBus EquipmentVo events, and broadcasts carrying status snapshots or a newly chosen camera.
 * The action string in swMdTVo is the shared state: buttons and status broadcasts write it, and
 * control() turns it into the command sent. Video uses the static MonitorItem fields, which this
 * page binds in onResume and clears in onDestroy only while they still point at its own surface.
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
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class Device433ShadActivity extends DevBaseActivity implements View.OnClickListener {
    ImageView imgShadBack;
    TextView tvTitle;
    ImageView imgSetting;
    RelativeLayout lyHead;
    SurfaceView realplay;
    ImageView sf_left_iv;
    ImageButton shad_power_on;
    ImageButton shad_power_off;

    private String deviceName;
    private String deviceId;
    private int productId;
    private String snapshot;
    private String kgStatus;//开关状态
    private String a_timing = "";
    private EquipmentVo equipVo;//设备信息
    /**
     * Holds the device's current action string ("1" on, "0" off as set by the buttons); created
     * empty in initData so taps before the detail response have an object, then replaced by the
     * response data.
     */
    private SwMdTVo swMdTVo;
    private String myTopic = "";

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private MediaPlayer mMediaPlayer = null;
    private boolean mVibrate = true;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo)intent. getSerializableExtra("equipmentVo");
        // MQTT wildcard filter covering every subtopic under this device, e.g. deviceId "d1" gives
        // "smt/d1/#", which matches "smt/d1/state".
        myTopic = "smt/" + deviceId + "/#";

        // The intent values are logged only when a non-blank snapshot was passed in.
        if (!StringUtils.isBlank(snapshot)){
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle bundle) {
        addConView(R.layout.activity_device433_shad);
        ButterKnife.bind(this);
        imgShadBack = (ImageView) findViewById(R.id.imgShadBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        imgSetting = (ImageView) findViewById(R.id.imgSetting);
        lyHead = (RelativeLayout) findViewById(R.id.ly_head);
        shad_power_on = (ImageButton) findViewById(R.id.shad_power_on);
        shad_power_off = (ImageButton) findViewById(R.id.shad_power_off);
        realplay = (SurfaceView) findViewById(R.id.realplay);
        sf_left_iv = (ImageView) findViewById(R.id.sf_left_iv);

        // Registration lets the two @Subscribe methods receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        imgShadBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        shad_power_on.setOnClickListener(this);
        shad_power_off.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgShadBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(Device433ShadActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceName",deviceName);
                intent.putExtra("productId",productId);
                // Needs equipVo to be non-null: it is either the intent extra or the latest
                // EquipmentVo event.
                intent.putExtra("vdodid",equipVo.getVdodid());
                intent.putExtra("equipVo",equipVo);
                startActivity(intent);
                break;
            case R.id.shad_power_on:
                // The action is stored before control("1") reads it, so the command carries the
                // new state; type "1" means a power command for both buttons, and only the action
                // value tells on from off.
                swMdTVo.setAction("1");
                control("1");
                break;
            case R.id.shad_power_off:
                // Same path as the on button but with action "0", giving cmd {"power":0}.
                swMdTVo.setAction("0");
                control("1");
                break;
            default:
                break;
        }
    }

    //注入监听设备信息消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo){
        // Replaces the whole device object, so later clicks and onResume use the newest one.
        this.equipVo = equipmentVo;
    }


    //注入监听MQTT消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage messgae){
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, messgae.topic)) {
            return;
        }
        System.out.println("mqttlog:::device++  " + messgae.toString());
        try {
            // Only checks that the payload parses as JSON; a parse failure is printed and
            // otherwise ignored.
            JSONObject object = new JSONObject(messgae.toString());
        } catch (JSONException e) {
            System.out.println("mqttlog::" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The beep player is prepared here so control() can play it.
        initBeepSound();
        getMessage();
        swMdTVo = new SwMdTVo();

        // Shows a progress dialog and, on success, replaces swMdTVo with the server's device data.
        httpDeviceDetail();

        //订阅设备状态消息
        MqttService.subscribe(myTopic);

        setData();
    }

    //接收广播
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_UPDATE_STATUS":
                    String did = intent.getStringExtra("snapshotDeviceId");
                    // equals() on the field means a missing or foreign snapshotDeviceId simply
                    // fails the match, so only this device's snapshots are applied.
                    if(deviceId.equals(did)){
                        KLog.d("getMessage" + intent.getStringExtra( "snapshotMsg" ));
                        snapshot = intent.getStringExtra( "snapshotMsg" );
                        try {
                            // The snapshot must be JSON with an "action" key; bad JSON or a
                            // missing key throws before setData, leaving swMdTVo unchanged.
                            JSONObject object = new JSONObject( snapshot );
                            swMdTVo.setAction( object.getString( "action"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video":
                    EquipmentVo getSelectEquipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    // Only the four camera fields are copied; the rest of equipVo is kept.
                    equipVo.setVdonm(getSelectEquipVo.getVdonm());
                    equipVo.setVdovalidatecode(getSelectEquipVo.getVdovalidatecode());
                    equipVo.setVdodid(getSelectEquipVo.getVdodid());
                    equipVo.setVdochannelno(getSelectEquipVo.getVdochannelno());

                    // Reuses the shared play item if one exists, otherwise creates one for this
                    // page; initVo then points it at the newly selected camera.
                    if (MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(Device433ShadActivity.this, equipVo);
                    }
                    MonitorItem.playItem.initVo(equipVo);

                    break;
                default:
                    break;
            }
        }
    };



    @Override
    protected void onDestroy() {
        // Nulling after unregistering keeps a repeated call from unregistering twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }

        //取消订阅设备状态信息
        MqttService.usSubscribe(myTopic);

        EventBus.getDefault().unregister(this);
        // MonitorItem fields are static and shared between pages; they are cleared only if this
        // page's surface still owns them, so a page that has rebound them keeps playing.
        if (MonitorItem.realplay == realplay) {
            MonitorItem.stopMonitor();
            MonitorItem.realplay = null;
            MonitorItem.sf_left_iv = null;
            MonitorItem.playItem = null;
        }
        // Frees the beep player created in initBeepSound.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    private void setData() {

    }

    private void control(String type) {
        playSoundAndVibrate();
        // cmd stays empty when swMdTVo is null or the type is not "1", and the request is still
        // sent with that empty cmd.
        String cmd = "";

        if (swMdTVo != null) {
            Map<String, Object> params = new HashMap<>();
            switch (type) {
                case "1":
                    // Integer.valueOf turns the action "1" into 1, so the command becomes
                    // {"power":1}.
                    params.put("power", Integer.valueOf( swMdTVo.getAction() ));
                    cmd = JsonUtil.getJsonString(params);
                    break;
            }

        }
        Map<String, Object> parames = new HashMap<>();
        parames.put("did", deviceId);
        parames.put("cmd", cmd);
        // The body carries the device id and the JSON command; code 10000 counts as success, any
        // other code shows the server's message.
        HttpUtils.okPost(this, Constants.URL_CONTROL, parames, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                // The dialog is closed before the code is checked, so both outcomes dismiss any
                // progress dialog.
                closeDialog();
                if (responseVo.getCode() == 10000) {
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

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding on completion lets the next start() replay the beep from the beginning.
            mp.seekTo(0);
        }
    };

    private void initBeepSound() {
        // Volume keys adjust the music stream, the same stream the beep uses, while this screen is
        // in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);

        // The raw sound is opened as a descriptor with offset and length, since the resource lies
        // inside the package file.
        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.kaiguan); //你的.mp3文件位置
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // On failure the player is dropped, and playSoundAndVibrate then only vibrates.
            mMediaPlayer = null;
        }
    }

    private void playSoundAndVibrate() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }

        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 milliseconds.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> parames = new HashMap<>();
        parames.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, parames, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                // The progress dialog is closed only on success; an error code replaces it with an
                // error dialog showing the server message.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    // The response data is converted to SwMdTVo, replacing the empty placeholder
                    // from initData.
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
        // A non-blank camera id means a camera is linked, so video starts; otherwise any running
        // monitor is stopped.
        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            //开始监控播放
            initYsData();
            MonitorItem.startMonitor();
        } else {
            //停止监控
            MonitorItem.stopMonitor();
        }

        // Subscribes on every resume as well as in initData; onDestroy removes the subscription.
        MqttService.subscribe(myTopic);
        // The stored title is applied once: it is reset to "" right away so later resumes keep the
        // current name.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            this.deviceName = titleName;
        }
    }

    public void initYsData() {
        // Binds this page's surface and side image into the shared static fields; onDestroy
        // compares realplay to tell whether this page still owns them.
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(this, equipVo);
        }
        MonitorItem.playItem.initMonitor(this);
    }

    private void getMessage() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_UPDATE_STATUS");
        myIntentFilter.addAction("update_select_video");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, myIntentFilter);
        }
    }

}
