/*
 * Shows one device's control screen: three buttons send an action code over HTTP, and status comes
 * back through MQTT, through local broadcasts, or from the device-detail request. initArgs reads
 * the intent and builds the MQTT topic filter that initData, onResume and onDestroy later
 * subscribe and unsubscribe. swMdTVo is the shared state: buttons, incoming messages and the
 * detail reply all write its action, and control reads it. onResume starts or stops the shared
 * MonitorItem video depending on equipVo's vdodid, and broadcasts or EventBus events can change
 * equipVo.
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

/**
 * One onClick serves all five clickable views by switching on their ids.
 */
public class Device433CatActivity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    /**
     * Used in the MQTT topic, in both HTTP requests and to filter status broadcasts, so it must be
     * set before initView and initData run.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * Starts as the intent extra, then each matching status broadcast overwrites it with the raw
     * JSON it carried.
     */
    private String snapshot;
    private String kgStatus;
    private String a_timing = "";
    /**
     * MQTT filter with a multi-level wildcard, e.g. deviceId 42 gives smt/42/# which matches
     * smt/42/status and any deeper subtopic.
     */
    private String  myTopic="";
    /**
     * Replaced whole by EventBus EquipmentVo events, but the update_select_video broadcast changes
     * only its video fields in place.
     */
    private EquipmentVo equipVo;
    /**
     * Created empty in initData, then replaced by the parsed detail reply; every action write and
     * read goes through this object.
     */
    private SwMdTVo swMdTVo;
    /**
     * Read by playSoundAndVibrate; only the cur_pause button clears it, so that button vibrates
     * without the beep.
     */
    private boolean mPlayer = true;
    private MediaPlayer mMediaPlayer  = null;
    private boolean mVibrate = true;
    /**
     * Applied to both channels as 0.10 of the player's full volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Milliseconds passed to Vibrator.vibrate.
     */
    private static final long VIBRATE_DURATION = 200L;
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
    @Override
    protected void initArgs(Intent intent) {
        // Absent string extras give null, and productId falls back to 0.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo=(EquipmentVo)intent.getSerializableExtra("equipmentVo");
        // Built from deviceId here, so this line depends on the extra read above.
        myTopic="smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, otherwise the required views are not
        // found.
        addConView(R.layout.activity_device433_cat);
        ButterKnife.bind(this);

        // Enables both @Subscribe handlers below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);

        cur_open.setOnClickListener(this);
        cur_pause.setOnClickListener(this);
        cur_clo.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // cur_open writes action 0, cur_pause 1 and cur_clo 2 into swMdTVo, then gives feedback
        // and sends command type 1, which control turns into a map holding that action.
        switch (v.getId()) {
            case R.id.cur_open:
                swMdTVo.setAction("0");
                mVibrate = true;
                mPlayer = true;
                playSoundAndVibrate();
                control("1");
                break;
            case R.id.cur_pause:
                swMdTVo.setAction("1");
                mVibrate = true;
                mPlayer = false;
                playSoundAndVibrate();
                control("1");
                break;
            case R.id.cur_clo:
                swMdTVo.setAction("2");
                mVibrate = true;
                mPlayer = true;
                playSoundAndVibrate();
                control("1");
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Passes the current equipVo, so vdodid reflects any event or broadcast received
                // since this screen opened.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid",equipVo.getVdodid());
                intent.putExtra("equipVo",equipVo);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo){
        equipVo=equipmentVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage value){
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, value.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  "+value.toString());
        // The message's string form is parsed as JSON; a non-JSON body or a missing action key
        // throws JSONException, which is only logged and leaves swMdTVo unchanged.
        try {
            JSONObject jb=new JSONObject(value.toString());
            swMdTVo.setAction(jb.getString("action"));
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::"+e.getMessage());
            e.printStackTrace();
        }

    }
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        initBeepSound();

        getMessage();

        swMdTVo = new SwMdTVo();
        httpDeviceDetail();

        // onResume subscribes again, while onDestroy unsubscribes once.
        MqttService.subscribe(myTopic);

        setData();
    }
    /**
     * Rewinds after each playback so the next start() replays the clip from its beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    private void initBeepSound() {
        // Play on the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);

        // The raw resource sits at an offset and length inside the package file, so both must go
        // to setDataSource. The descriptor is closed once the player has taken its source.
        AssetFileDescriptor file = getResources().openRawResourceFd(
                R.raw.kaiguan);
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // The player is prepared synchronously here. On IOException the player is set to null,
            // so later taps skip the sound but still vibrate.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            mMediaPlayer = null;
        }
    }
    private void playSoundAndVibrate() {
        if (mMediaPlayer != null && mPlayer) {
            // The player is already prepared, and the completion listener seeks back to 0, so
            // every tap can start the clip again.
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
    @Override
    protected void onDestroy() {
        // The receiver is nulled after unregistering, so this check stops a second unregister.
        if(myReceiver!=null){
            unregisterReceiver(myReceiver);
            myReceiver=null;
        }
        // Removes the same filter string that initArgs built and initData and onResume subscribed.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
    /**
     * Only type "1" builds a cmd, and only when swMdTVo exists; in every other case an empty cmd
     * is posted. Example: action "2" goes through Integer.valueOf, so the map holds the number 2,
     * not the string.
     */
    private void control(String cmdt) {
        String cmd = "";
        if (swMdTVo != null) {
            Map<String, Object> map = new HashMap<>();
            switch (cmdt) {
                case "1":
                    map.put("action", Integer.valueOf(swMdTVo.getAction()));
                    cmd = JsonUtil.getJsonString(map);
                    break;
            }
        }

        // 网络请求
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        // Posts did and cmd to URL_CONTROL. On code 10000, setData runs after the dialog closes;
        // any other code shows the server's msg in an error dialog, and a failed call shows a
        // fixed network-error dialog.
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo response1 = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (response1.getCode() == 10000) {
                    setData();
                } else {
                    sweetDialog(response1.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
    private void setData() {
    }
    private void httpDeviceDetail() {
        // The progress dialog stays open until the reply arrives. Code 10000 closes it and swaps
        // in the parsed SwMdTVo; any other code or a failed call replaces it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo response1 = JsonUtil.getObject(data, _ResponseVo.class);
                if (response1.getCode() == 10000) {
                    closeDialog();
                    swMdTVo = JsonUtil.getObjectFromObject(response1.getData(), SwMdTVo.class);
                    setData();
                } else {
                    sweetDialog(response1.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // equipVo must be non-null here. A non-blank vdodid binds this screen's views to the
        // shared monitor and starts it; a blank one stops it.
        if(!StringUtils.isBlank(equipVo.getVdodid())){
            initYsData();
            MonitorItem.startMonitor();
        } else{
            MonitorItem.stopMonitor();
        }

        MqttService.subscribe(myTopic);
        //标题栏下的标题名称处理
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        // A non-empty TitleName in preferences is used once: it is cleared first, then shown as
        // the title and kept as deviceName for the settings intent.
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }
    /**
     * Hands this screen's SurfaceView and ImageView to static MonitorItem fields before
     * initMonitor. An existing playItem is reused as is, so equipVo only goes in when the item is
     * first created.
     */
    public void initYsData(){
        MonitorItem.realplay=realplay;
        MonitorItem.sf_left_iv=sf_left_iv;
        if(MonitorItem.playItem==null){
            MonitorItem.playItem = new YsDeviceItem(this, equipVo);
        }
        MonitorItem.playItem.initMonitor(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * mqtt回传数据
     */
    private void getMessage() {
        // Registers for two local actions. From API 33 the export flag is required, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("ACTION_UPDATE_STATUS");
        myFilter.addAction("update_select_video");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, myFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, myFilter);
        }
    }
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_UPDATE_STATUS":
                    // ACTION_UPDATE_STATUS carries snapshotDeviceId and snapshotMsg.
                    String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
                    // only handle status updates for this device
                    if (deviceId.equals(snapshotDeviceId)) {
                        KLog.d("getMessage"+(intent.getStringExtra("snapshotMsg")));
                        // The message is parsed like an MQTT payload; a bad body is only printed.
                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            JSONObject jb=new JSONObject(snapshot);
                            swMdTVo.setAction(jb.getString("action"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video":
                    // A missing extra is ignored. Otherwise only the four video fields are copied
                    // into the existing equipVo, so every holder of that object sees them. The
                    // player item is then created if needed and given the updated object.
                    EquipmentVo newEquip=(EquipmentVo)intent.getSerializableExtra("equipmentVo");
                    if (newEquip == null) {
                        break;
                    }

                    equipVo.setVdonm(newEquip.getVdonm());
                    equipVo.setVdovalidatecode(newEquip.getVdovalidatecode());
                    equipVo.setVdodid(newEquip.getVdodid());
                    equipVo.setVdochannelno(newEquip.getVdochannelno());
                    if(MonitorItem.playItem==null){
                        MonitorItem.playItem = new YsDeviceItem(Device433CatActivity.this, equipVo);
                    }
                    MonitorItem.setVo(equipVo);
                    MonitorItem.playItem.initVo(equipVo);
                    break;
            }
        }
    };
}
