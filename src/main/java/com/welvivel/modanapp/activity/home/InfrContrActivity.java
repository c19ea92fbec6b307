/*
 * Drives one device from a screen that sends numbered "use" commands over HTTP, keeps the device's
 * "use" state current and shows a live video feed. Button clicks go through onClick to control,
 * which beeps, vibrates and posts the command. The detail request, MQTT messages arriving through
 * EventBus and local broadcasts each write the "use" value into swMdTVo. The video side works
 * through MonitorItem's static fields: this screen fills them in onResume and clears them in
 * onDestroy only if they still point at its own views. initArgs must run first, since deviceId and
 * myTopic feed the HTTP calls, the MQTT subscription and the broadcast check.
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
import android.widget.Button;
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
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/*红外空调主界面*/
public class InfrContrActivity extends DevBaseActivity implements View.OnClickListener{

    @Bind(R.id.imgBack) ImageView imgBack;
    @Bind(R.id.tvTitle) TextView tvTitle;
    @Bind(R.id.imgSetting) ImageView imgSetting;
    @Bind(R.id.ly_head) RelativeLayout lyHead;
    @Bind(R.id.cool_16) Button cool_16;
    @Bind(R.id.cool_20) Button cool_20;
    @Bind(R.id.cool_25) Button cool_25;
    @Bind(R.id.infr_power) Button infr_power;
    @Bind(R.id.hot_20) Button hot_20;
    @Bind(R.id.hot_25) Button hot_25;
    @Bind(R.id.hot_30) Button hot_30;
    @Bind(R.id.realplay) SurfaceView realplay;
    @Bind(R.id.sf_left_iv) ImageView sf_left_iv;

    /**
     * Holds the device's current "use" value. The detail response replaces it, and MQTT messages
     * and status broadcasts update it in place, so it has to exist before those arrive.
     */
    private SwMdTVo swMdTVo;

    private EquipmentVo equipVo;
    private String a_timing = "";
    private String deviceId;
    private String deviceName;
    private int productId;
    private String kgStatus;
    private String snapshot;
    private String myTopic = "";

    private MediaPlayer mMediaPlayer = null;
    private boolean mVibrate = true;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Reads the launch extras, and productId defaults to 0 when absent. myTopic becomes an MQTT
     * filter with a multi-level wildcard: deviceId "abc" gives "smt/abc/#", which matches
     * "smt/abc/state" and any deeper topic.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId +"/#";
        if(!StringUtils.isBlank(snapshot)){
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    /**
     * Views are bound before any listener is set, since the fields are null until bind runs.
     * Registering with EventBus here lets getEquipment and getMqttMessage receive events until
     * onDestroy unregisters.
     */
    @Override
    protected void initView(Bundle save) {
        addConView(R.layout.activity_infr_contr);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        cool_16.setOnClickListener(this);
        cool_20.setOnClickListener(this);
        cool_25.setOnClickListener(this);
        infr_power.setOnClickListener(this);
        hot_20.setOnClickListener(this);
        hot_25.setOnClickListener(this);
        hot_30.setOnClickListener(this);
    }

    @Override
    public void onClick(View V) {
        // Each control button maps to a fixed use code: cool_16 to 1, cool_20 to 2, cool_25 to 3,
        // hot_20 to 4, hot_25 to 5, hot_30 to 6 and infr_power to 0. Clicks on other ids fall
        // through with no effect.
        switch (V.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceName",deviceName);
                intent.putExtra("productId",productId);
                // equipVo is dereferenced here, so it must already be set from the launch extra or
                // an EventBus event when the settings button is tapped.
                intent.putExtra("vdodid",equipVo.getVdodid());
                intent.putExtra("equipVo",equipVo);
                startActivity(intent);
                break;
            case R.id.cool_16:
                control("1");
                break;
            case R.id.cool_20:
                control("2");
                break;
            case R.id.cool_25:
                control("3");
                break;
            case R.id.hot_20:
                control("4");
                break;
            case R.id.hot_25:
                control("5");
                break;
            case R.id.hot_30:
                control("6");
                break;
            case R.id.infr_power:
                control("0");
                break;
        }
    }

    /**
     * Replaces the whole equipVo on the main thread whenever an EquipmentVo is posted to EventBus.
     * onResume later reads its vdodid to decide whether to start the video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo){
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg){
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + msg.toString());
        // The message text is parsed as a JSON object and only its "use" field is kept. A message
        // that is not JSON or lacks "use" throws JSONException, which is printed and otherwise
        // ignored.
        try {
            JSONObject js = new JSONObject(msg.toString());
            swMdTVo.setUse(js.getString("use"));

        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void setData(){

    }

    /**
     * Order matters here. The beep player and broadcast receiver are set up first, and swMdTVo
     * gets a default instance until the detail request replaces it. The MQTT subscription uses the
     * topic built in initArgs.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        initBeepSound();
        getMessage();
        swMdTVo = new SwMdTVo();
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
    }

    @Override
    protected void onDestroy() {
        // myReceiver is nulled after unregistering so that it is not unregistered twice, which
        // would throw IllegalArgumentException.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        // MonitorItem is shared static state. The monitor is stopped and its fields cleared only
        // while they still refer to this screen's SurfaceView, so a screen that has since taken
        // over the monitor keeps playing.
        if (MonitorItem.realplay == realplay) {
            MonitorItem.stopMonitor();
            MonitorItem.realplay = null;
            MonitorItem.sf_left_iv = null;
            MonitorItem.playItem = null;
        }
        // release frees the player's native resources. Nulling the field makes playSoundAndVibrate
        // skip the sound from here on.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /********************************************************************************
     ***********以下是命令区*****************************************************
     ********************************************************************************/

    /*控制命令*/
    private void control(String use){
        // Feedback comes before the request. For use "2", Integer.valueOf gives 2 and the command
        // becomes the JSON string {"use":2}. The body posted to URL_CONTROL is did plus that
        // string, and if swMdTVo is null, cmd stays empty. Callers pass only the digits 0 to 6, so
        // the number parse succeeds.
        playSoundAndVibrate();
        String cmd = "";
        if (swMdTVo != null) {
            Map<String, Object> mapCmd = new HashMap<>();
            mapCmd.put("use",Integer.valueOf(use));
            cmd = JsonUtil.getJsonString(mapCmd);
        }
        long time = System.currentTimeMillis() / 1000;
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, Object> mapDetail = new HashMap<>();
        mapDetail.put("did",deviceId);
        mapDetail.put("cmd",cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, mapDetail, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo bean = JsonUtil.getObject(response,_ResponseVo.class);
                closeDialog();
                // The dialog is closed first in both cases. A code of 10000 leads to setData, and
                // any other code shows the server's msg in an error dialog.
                if(bean.getCode() == 10000){
                    setData();
                }else{
                    sweetDialog(bean.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response,  Exception e) {
                // A failed request only shows the fixed error dialog and changes no state.
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    // 初始化声音
    private void initBeepSound() {
        // Volume keys adjust the music stream while this screen is in front, which is the same
        // stream the beep plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);

        // A raw resource sits inside the APK, so the player needs the descriptor together with its
        // start offset and length to read just that entry.
        AssetFileDescriptor file = getResources().openRawResourceFd(
                R.raw.kaiguan);
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            // The descriptor may be closed once setDataSource returns. prepare runs synchronously,
            // so later calls to start can play at once.
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // On a read failure the player is dropped, so commands still vibrate but make no
            // sound.
            mMediaPlayer = null;
        }
    }

    // 播放震动与声音
    private void playSoundAndVibrate() {
        // play beep sound
        if (null != mMediaPlayer) {
            mMediaPlayer.start();
        }

        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Runs the motor for 200 ms. The call requires the VIBRATE permission.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play makes the next start in playSoundAndVibrate begin the beep
            // from its start.
            mediaPlayer.seekTo(0);
        }
    };

    /*获取设备详情*/
    private void httpDeviceDetail() {
        // A progress dialog stays up until the response arrives. On code 10000 it is closed and
        // swMdTVo is replaced with the parsed data. Any other code or a failed request swaps in an
        // error dialog and keeps the default swMdTVo.
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String, Object> mapDetail = new HashMap<>();
        mapDetail.put("did",deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, mapDetail, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo bean = JsonUtil.getObject(response, _ResponseVo.class);

                if (bean.getCode() == 10000) {
                    closeDialog();
                    swMdTVo = JsonUtil.getObjectFromObject(bean.getData(),SwMdTVo.class);
                    setData();
                }else {
                    sweetDialog(bean.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }
            @Override
            public void onError(Call call, Response response,  Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /***************************************************************************
     **************  以下是监控的方法区  ****************************************
     **************************************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // A blank vdodid stops the monitor. Otherwise this screen's views are handed to
        // MonitorItem and playback starts, each time the screen returns to the front.
        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            initYsData();
            MonitorItem.startMonitor();
        }else{
            MonitorItem.stopMonitor();
        }
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(InfrContrActivity.this, "TitleName", "");
        // TitleName is read once and then cleared. A non-empty value renames both the title and
        // deviceName, and clearing it keeps a later resume from applying it again.
        if(!"".equals(titleName)){
            SPUtils.put(InfrContrActivity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    /**
     * Points MonitorItem's shared surface and image view at this screen, reuses an existing
     * playItem or builds one from equipVo, then initialises the monitor with this activity.
     */
    public void initYsData() {
        MonitorItem.realplay = realplay;
        MonitorItem.sf_left_iv = sf_left_iv;
        if(MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(this,equipVo);
        }
        MonitorItem.playItem.initMonitor(this);
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the two actions registered in getMessage reach this switch.
            switch (action) {
                case "ACTION_UPDATE_STATUS":
                    String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
                    // Status broadcasts for other devices are ignored. For this device, the
                    // snapshot JSON is kept in snapshot and its "use" value is copied into
                    // swMdTVo. Bad JSON is only printed.
                    if(deviceId.equals(snapshotDeviceId)){
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            JSONObject js = new JSONObject(snapshot);
                            swMdTVo.setUse(js.getString("use"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video":
                    EquipmentVo equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    // The four video fields are copied into the existing equipVo rather than
                    // replacing it. The play item is then created if needed and given the updated
                    // object.
                    InfrContrActivity.this.equipVo.setVdonm(equipmentVo.getVdonm());
                    InfrContrActivity.this.equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    InfrContrActivity.this.equipVo.setVdodid(equipmentVo.getVdodid());
                    InfrContrActivity.this.equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    if(MonitorItem.playItem == null) {
                        MonitorItem.playItem = new YsDeviceItem(InfrContrActivity.this,InfrContrActivity.this.equipVo);
                    }
                    MonitorItem.playItem.initVo(InfrContrActivity.this.equipVo);
                    break;
            }
        }
    };

    private void getMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_STATUS");
        intentFilter.addAction("update_select_video");
        // From Tiramisu on, receivers registered at runtime take an export flag, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Earlier versions use the
        // plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    /************************************************
     * 下面是试图绑定
     ************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
