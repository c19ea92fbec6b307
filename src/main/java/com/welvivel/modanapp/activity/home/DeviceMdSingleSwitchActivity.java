/*
 * Shows one single-switch device: a power button, an optional function label, a live camera view
 * and a title that can be renamed. Device arguments come from the launching Intent and build the
 * MQTT topic; initData loads state over HTTP into swMdTVo, and later MQTT messages through
 * EventBus and status broadcasts overwrite it, each followed by setData to redraw. A tap on the
 * switch flips the power value locally, posts it to the control endpoint and either redraws or
 * flips it back. The camera goes through the static MonitorItem, which onResume binds to this
 * page's views and onDestroy clears only if it still points at them.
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
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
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

public class DeviceMdSingleSwitchActivity extends DevBaseActivity implements View.OnClickListener {
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;//mqtt上发的状态
    private String a_timing = "";
    /**
     * Set in initArgs to "smt/<deviceId>/#", where # is the MQTT multi-level wildcard, so it
     * matches every subtopic under this device; a missing deviceId extra makes it "smt/null/#".
     */
    private String myTopic = "";
    private String kgStatus;
    private EquipmentVo equipVo;
    private MediaPlayer mMediaPlayer = null;

    /**
     * Passed to setVolume for both channels, so the beep plays at one tenth of the stream's
     * volume.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * Rewinds the player after each play so the next start on a tap replays the sound from the
     * beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.sw_one)
    ImageView sw_one;
    @Bind(R.id.power1)
    TextView power1;
    @Bind(R.id.switch_iv_one_boom)
    ImageView switch_iv_one_boom;

    @Bind(R.id.realplay)  //视频播放控件
    SurfaceView realplay;
    @Bind(R.id.sf_left_iv)  //全屏控制控件
    ImageView sf_left_iv;
    @Bind(R.id.iv_camera_offline)
    ImageView iv_camera_offline;  //视频设备离线控制控件

    private SwMdTVo swMdTVo;  // 封装接口返回数据使用的VO对象

    /**
     * getIntExtra falls back to 0 when no productId was sent; every other extra is null when
     * absent.
     */
    @Override
    protected void initArgs(Intent intent) {
        //获取上个页面传过来对应设备的参数
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        addConView(R.layout.activity_device_md_single_switch); //将页面布局加入到基类中
        ButterKnife.bind(this); // 绑定控件

        // Registration lets getEquipment and getMqttMessage receive events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);   //订阅

        imgBack.setOnClickListener(this); //点击事件
        imgSetting.setOnClickListener(this);
        sw_one.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();       //结束当前页面
                break;

            case R.id.imgSetting:   //跳转到设备设置页面
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("swMdTVo", swMdTVo);  //传递对象
                startActivity(intent);
                break;

            case R.id.sw_one: // 开关1事件处理
                // The player is null when initBeepSound failed, and then the tap is silent.
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }

                // The flip happens before the request: "1" becomes "0", and a blank or any other
                // value becomes "1". The image is not redrawn here, only after the server accepts.
                if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
                    swMdTVo.setPower("0"); // 转0是关
                } else {
                    swMdTVo.setPower("1");
                }
                control("1");   //调用开关接口, 1为power 2为a_timing1
                break;

            default:
                break;
        }
    }

    /**
     * Loads the raw sound resource into a MediaPlayer and prepares it synchronously, so later taps
     * only call start.
     */
    private void initBeepSound() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);

        AssetFileDescriptor file = getResources().openRawResourceFd(
                R.raw.kaiguan);
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            // The data source is set before the descriptor is closed.
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // On an IOException the player is dropped, so onClick and onDestroy skip it.
            mMediaPlayer = null;
        }
    }

    //事件订阅者处理事件的方法 Subscribe 订阅事件
    //MAIN  事件的处理会在UI线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        // Replaces the whole equipment object, so the settings page and the camera setup use the
        // latest one that was posted.
        this.equipVo = equipmentVo;
    }

    //  获取MQTTmessage
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        JSONObject jsonObject;    //解析大括号
        try {
            // The message's string form is parsed as JSON. A missing "power" throws before
            // anything changes; a missing "a_timing1" throws after power is already stored, and
            // then setData is not called.
            jsonObject = new JSONObject(mqttMessage.toString());
            swMdTVo.setPower(jsonObject.getString("power"));
            swMdTVo.setA_timing1(jsonObject.getString("a_timing1"));
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * registers the broadcast receiver, prepares the beep, starts with an empty SwMdTVo so taps
     * and messages have an object to write to, then requests the details and subscribes to the
     * topic.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);   //标题写为设备名称

        getMessage();

        initBeepSound();

        swMdTVo = new SwMdTVo();   //新建对象
        httpDeviceDetail();   // 请求网络
        MqttService.subscribe(myTopic);
    }

    /**
     * Redraws the switch image from power, where only "1" shows the on image.
     */
    private void setData() {
        if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
            sw_one.setBackground(getResources().getDrawable(R.mipmap.sw_sin_on));
        } else {
            sw_one.setBackground(getResources().getDrawable(R.mipmap.sw_sin_off));
        }
        // The label is read from userfun index 1 but needs more than two entries. Example: three
        // entries with index 1 named "Lamp" show power1 with "Lamp"; two entries hide power1 and
        // leave switch_iv_one_boom unchanged.
        if (swMdTVo.getUserfun() != null && swMdTVo.getUserfun().size() > 2) {
            if (!StringUtils.isBlank(swMdTVo.getUserfun().get(1).getFnm())) {
                switch_iv_one_boom.setVisibility(View.VISIBLE);
                power1.setVisibility(View.VISIBLE);
                power1.setText(swMdTVo.getUserfun().get(1).getFnm());
            } else {
                switch_iv_one_boom.setVisibility(View.GONE);
                power1.setVisibility(View.GONE);
            }
        } else {
            power1.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes what initData, initView and onResume set up: the receiver, the MQTT subscription, the
     * EventBus registration and the player.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        // Stops and clears the shared monitor only while it is still bound to this page's
        // SurfaceView, so a page that has since bound its own view keeps its monitor.
        if (MonitorItem.realplay == realplay) {
            MonitorItem.stopMonitor();
            MonitorItem.realplay = null;
            MonitorItem.sf_left_iv = null;
            MonitorItem.playItem = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /*  {"power":0/1}
     {"a_timing1":0}
*/
    private void control(String type) {
        // The command is a JSON text, e.g. power "0" with type "1" gives {"power":0}. For any
        // other type, or a null swMdTVo, it stays an empty string and is still posted.
        String commond = "";
        if (swMdTVo != null) {
            switch (type) {
                case "1":
                    commond = "{\"power\":" + swMdTVo.getPower() + "}";
                    break;

                case "2":
                    commond = "{\"a_timing1\":" + swMdTVo.getA_timing1() + "}";
                    break;

                default:
                    break;
            }
        }

        // The server is addressed by device id "did" with the command text in "cmd".
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("cmd", commond);
        HttpUtils.okPost(DeviceMdSingleSwitchActivity.this, Constants.URL_CONTROL, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code. The image changes only once the server accepts. On
                // any other code, or a failed request, the toggled power value is put back, so
                // swMdTVo matches the image and the device again.
                if (responseVo.getCode() == 10000) {
                    // The new value was already stored by onClick, so only the redraw is left.
                    setData();
                } else {
                    undoToggle(type);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flips power once more, e.g. "0" back to "1", which undoes the flip made in onClick. Only
        // type "1" is undone.
        switch (which) {
            case "1": swMdTVo.setPower("1".equals(swMdTVo.getPower()) ? "0" : "1"); break;
            default: break;
        }
    }


    /**
     * Shows a progress dialog, which closeDialog hides on success and an error dialog follows on a
     * failure code or a failed request.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false); //显示等待框
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // Replaces the whole SwMdTVo with the server's data, so values set locally
                    // before this reply are dropped.
                    swMdTVo = JsonUtil.getObjectFromObject(vo.getData(), SwMdTVo.class);
                    setData(); // 刷新界面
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
        // The camera starts only when the equipment has a video device id; otherwise any running
        // monitor is stopped.
        if (!StringUtils.isBlank(equipVo.getVdodid())) {
            initYsData();
            MonitorItem.startMonitor();
        } else {
            MonitorItem.stopMonitor();
        }

        // Subscribing again on each resume keeps the topic active after another page has used the
        // shared MQTT service.
        MqttService.subscribe(myTopic);
        // A name stored under "TitleName" is applied once and then cleared, so the title reflects
        // a rename made on another page.
        String title_name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(title_name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(title_name);
            deviceName = title_name;
        }
    }

    /**
     * @方法描述：初始化视频监控数据
     */
    public void initYsData() {
        // 将控件绑定到MonitorItem
        MonitorItem.realplay = realplay;
        // MonitorItem is static, so these assignments take the shared monitor over from any page
        // that set it before.
        MonitorItem.sf_left_iv = sf_left_iv;
        // The play item and its listener are created only once; later calls reuse the existing
        // item and only run initMonitor.
        if (MonitorItem.playItem == null) {
            MonitorItem.playItem = new YsDeviceItem(this, equipVo);
            ((YsDeviceItem) MonitorItem.playItem).addHandlePlayListener(new YsDeviceItem.YsHandlePlay() {
                @Override
                public void handlePlay(boolean result) {
                    Log.e("TAG", "DeviceMdSingleSwitchActivity handlePlay: " + result + " | " + equipVo.getVdoisonline());
                    // The offline image is hidden when play succeeds, and shown on failure only
                    // while the equipment reports vdoisonline as "0".
                    if (result && iv_camera_offline.getVisibility() == View.VISIBLE) {
                        iv_camera_offline.setVisibility(View.GONE);
                    } else if (!result && iv_camera_offline.getVisibility() == View.GONE && "0".equals(equipVo.getVdoisonline())) {
                        iv_camera_offline.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        MonitorItem.playItem.initMonitor(this);
    }


    /**
     * Listens for device status updates and video selection changes; onDestroy unregisters the
     * receiver.
     */
    private void getMessage() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("ACTION_UPDATE_STATUS");
        intentFilter.addAction("update_select_video");
        // From Android 13 a receiver has to state whether it is exported; RECEIVER_NOT_EXPORTED
        // accepts only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    /**
     * Both actions change shared state: the first rewrites swMdTVo and redraws, the second
     * rewrites equipVo and the play item.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "ACTION_UPDATE_STATUS": {
                    String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
                    // Status broadcasts for other devices are ignored; the snapshot is parsed like
                    // an MQTT message, with the same JSON keys.
                    if (deviceId.equals(snapshotDeviceId)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(snapshot);
                            swMdTVo.setPower(jsonObject.getString("power"));
                            swMdTVo.setA_timing1(jsonObject.getString("a_timing1"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                case "update_select_video": {
                    EquipmentVo equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    // Only the four video fields are copied, so the rest of this page's equipment
                    // data stays as it was.
                    equipVo.setVdonm(equipmentVo.getVdonm());
                    equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    equipVo.setVdodid(equipmentVo.getVdodid());
                    equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    // The play item is created with the received equipment if none exists yet, and
                    // is then given it through initVo in both cases.
                    if (MonitorItem.playItem == null) { //直接判空，也防止空指针
                        MonitorItem.playItem = new YsDeviceItem(DeviceMdSingleSwitchActivity.this, equipmentVo);
                    }
                    MonitorItem.playItem.initVo(equipmentVo);
                    break;
                }

                default:
                    break;
            }
        }
    };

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
