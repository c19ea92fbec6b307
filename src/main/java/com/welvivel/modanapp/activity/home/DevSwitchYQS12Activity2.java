/*
 * Screen for one switch device with a master power and two channels, each channel with its own
 * auto-off or auto-on timer. The shared status object swMdTVo is replaced by the device-detail
 * HTTP call on every resume. MQTT messages (via EventBus) and local status broadcasts patch it in
 * place, and each path ends in setData, which redraws the views from it. Taps flip a field
 * locally, then control posts a one-key JSON command; a rejected or failed request flips it back
 * with undoToggle. The MQTT topic, EventBus registration and broadcast receiver are set up in
 * initView/initData and released together in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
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
 * myTopic is built in initArgs and read by initData, onResume and onDestroy, so initArgs has to
 * run before any of those.
 */
public class DevSwitchYQS12Activity2 extends DevBaseActivity implements View.OnClickListener {
    /**
     * Header container whose background setData swaps between the open and closed images depending
     * on master power.
     */
    @Bind(R.id.top_rl)
    RelativeLayout top_rl;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;

    /**
     * Tap area for channel one; onClick flips power1 and sends command "1".
     */
    @Bind(R.id.bed_ligh_lr)
    LinearLayout bed_ligh_lr;
    /**
     * Tap area for channel two; onClick flips power2 and sends command "2".
     */
    @Bind(R.id.nigh_ligh_lr)
    LinearLayout nigh_ligh_lr;
    @Bind(R.id.bed_ligh_iv)
    ImageView bed_ligh_iv;
    @Bind(R.id.nigh_ligh_iv)
    ImageView nigh_ligh_iv;

    /**
     * Timer-one icon, lit by setData when a_timing1 is set to a non-zero value.
     */
    @Bind(R.id.ds_one_iv)
    ImageView ds_one_iv;
    @Bind(R.id.ds_two_iv)
    ImageView ds_two_iv;


    /**
     * Channel name labels, filled from userfun entries 1 and 2 only when the list has more than
     * two entries.
     */
    @Bind(R.id.pow_one_name_tv)
    TextView pow_one_name_tv;
    @Bind(R.id.pow_two_name_tv)
    TextView pow_two_name_tv;

    @Bind(R.id.pow_one_val_tv)
    TextView pow_one_val_tv;
    @Bind(R.id.pow_two_val_tv)
    TextView pow_two_val_tv;


    /**
     * Opens the hour/minute picker for timer one; the chosen total minutes are sent as a_timing1.
     */
    @Bind(R.id.ds_rl_one)
    LinearLayout ds_rl_one;
    /**
     * Shows the timer text built by getTimeStr from power1 and a_timing1.
     */
    @Bind(R.id.tvdssts)
    TextView tvdssts;

    @Bind(R.id.ds_rl_two)
    LinearLayout ds_rl_two;
    @Bind(R.id.tvdssts_2)
    TextView tvdssts_2;


    /**
     * Master power tap area; onClick flips power and sends command "0".
     */
    @Bind(R.id.pow_cl)
    ConstraintLayout pow_cl;
    @Bind(R.id.pow_iv)
    ImageView pow_iv;
    @Bind(R.id.pow_val_tv)
    TextView pow_val_tv;


    /**
     * Current device status, read by setData and control. It is replaced whole by
     * httpDeviceDetail, and its fields are overwritten by MQTT messages, status broadcasts and
     * taps.
     */
    private SwMdTVo swMdTVo;
    private String deviceId;
    private String kgStatus;
    private String snapshot;

    private String a_timing = "";
    private String deviceName;
    /**
     * Taken from the launching intent, replaced by an EquipmentVo EventBus event, and patched with
     * video fields by the update_select_video broadcast. It is passed on to the settings screen.
     */
    private EquipmentVo equipVo;

    private int productId;
    /**
     * MQTT topic filter ending in the multi-level wildcard, so it matches every subtopic under
     * this device's prefix.
     */
    private String myTopic = "";
    /**
     * Timer minutes last picked for channel one (min_one) and two (min_two), stored as hour * 60 +
     * minute. They are only sent in commands; the displayed timer is not updated from them.
     */
    private int min_one = 0;
    private int min_two = 0;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For a deviceId of "abc" the filter becomes "smt/abc/#".
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife binds, because binding looks up each
        // annotated view by id in the current hierarchy.
        addConView(R.layout.activity_dev_switch_yqs122);
        ButterKnife.bind(this);

        // Registration lets the two @Subscribe methods receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        pow_cl.setOnClickListener(this);

        bed_ligh_lr.setOnClickListener(this);
        nigh_ligh_lr.setOnClickListener(this);
        ds_rl_one.setOnClickListener(this);
        ds_rl_two.setOnClickListener(this);

        // Only an owner value of exactly "1" shows the share button; blank or any other value
        // hides it. equipVo must have come in the intent, or this line fails.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ds_rl_one:
                // The picker's two bounds are passed straight to SlideNumBottomPopup; the result
                // is read back in onPicked.
                int mDistanceHour = 24;
                int mDistanceMinute = 60;
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, mDistanceHour, mDistanceMinute);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int minute) {
                        KLog.d("选择" + hour + "====" + minute);
                        // Picking 2 hours 5 minutes gives 125, sent as {"a_timing1":125}. The
                        // timer text changes only when a later status update sets a_timing1.
                        min_one = hour * 60 + minute;
                        control("4");
                    }
                });

                popup.showPopupWindow();

                break;
            case R.id.ds_rl_two:
                mDistanceHour = 24;
                mDistanceMinute = 60;
                popup = new SlideNumBottomPopup(this, mDistanceHour, mDistanceMinute);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int minute) {
                        KLog.d("选择" + hour + "====" + minute);
                        // Same as timer one, but stored in min_two and sent as a_timing2 via
                        // command "5".
                        min_two = hour * 60 + minute;
                        control("5");
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.bed_ligh_lr:
                // The flip happens before control so the command carries the new value. The view
                // is not redrawn until the request succeeds, and undoToggle reverts the field on
                // failure. Any value other than "1" becomes "1".
                if (swMdTVo.getPower1().equals("1")) {
                    swMdTVo.setPower1("0");
                } else {
                    swMdTVo.setPower1("1");
                }
                control("1");
                break;
            case R.id.nigh_ligh_lr:
                if (swMdTVo.getPower2().equals("1")) {
                    swMdTVo.setPower2("0");
                } else {
                    swMdTVo.setPower2("1");
                }
                control("2");
                break;

            case R.id.pow_cl:
                // Same optimistic flip as the channels, applied to master power.
                if (swMdTVo.getPower().equals("1")) {
                    swMdTVo.setPower("0");
                } else {
                    swMdTVo.setPower("1");
                }
                control("0");
                break;

            case R.id.share_btn:
                //分享
                Intent shareIntent = new Intent(this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                //设置
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                // The settings screen receives the current status object and equipment, including
                // any fields patched by broadcasts.
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("swMdTVo", swMdTVo);
                startActivity(intent);
                break;
            default:
                break;

        }

    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which setData needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage anEvent) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, anEvent.topic)) {
            return;
        }
        // The payload of a message on this device's topic is parsed as a JSON status object.
        System.out.println("devuser:::device++  " + anEvent.toString());
        JSONObject mObject;
        try {
            // The keys are read in order, so a message missing one of them throws after the
            // earlier setters have already run. Those fields stay changed, but setData is skipped.
            // For example, a message missing "power2" updates power and power1 but does not
            // redraw.
            mObject = new JSONObject(anEvent.toString());
            swMdTVo.setPower(mObject.getString("power"));
            swMdTVo.setPower1(mObject.getString("power1"));
            swMdTVo.setPower2(mObject.getString("power2"));
            swMdTVo.setA_timing1(mObject.getString("a_timing1"));
            swMdTVo.setA_timing2(mObject.getString("a_timing2"));
            setData();
        } catch (JSONException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the equipment wholesale; later settings launches and broadcast patches act on this
     * new object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo anEvent) {
        this.equipVo = anEvent;
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Registers the status broadcast receiver; onDestroy unregisters it.
        getMessage();
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        // An empty status object is created so the MQTT and broadcast handlers have something to
        // write into before the first detail response replaces it.
        swMdTVo = new SwMdTVo();
        // The subscription is repeated in onResume; onDestroy removes it.
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isDestroyed = false;

    /**
     * Sets isDestroyed on the first call; later calls return without doing anything.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
    }


    /**
     * When master power is off, both channels are drawn closed whatever power1 and power2 hold.
     * The timer texts and icons are drawn in either case.
     */
    private void setData() {
        // A blank or null master power falls to the all-off branch; the on branch then requires
        // power1 and power2 to be non-null.
        if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {//总开关开启
            top_rl.setBackgroundResource(R.mipmap.swit_yqs122_top_bg_o);
            pow_iv.setBackgroundResource(R.mipmap.swit_yqs122_ligh_o);
            pow_val_tv.setText("全开");
            if (swMdTVo.getPower1().equals("1")) {
                pow_one_val_tv.setText("开启");
                bed_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_o));
            } else {
                pow_one_val_tv.setText("关闭");
                bed_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
            }
            if (swMdTVo.getPower2().equals("1")) {
                pow_two_val_tv.setText("开启");
                nigh_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_o));
            } else {
                pow_two_val_tv.setText("关闭");
                nigh_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
            }

        } else {//全关
            pow_iv.setBackgroundResource(R.mipmap.swit_yqs122_ligh_c);
            pow_val_tv.setText("关闭");
            pow_one_val_tv.setText("关闭");
            pow_two_val_tv.setText("关闭");
            top_rl.setBackgroundResource(R.mipmap.swit_yqs122_top_bg_c);
            bed_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
            nigh_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
        }

        // The size check guards the read at index 2; index 0 is not shown here.
        if (swMdTVo.getUserfun() != null && swMdTVo.getUserfun().size() > 2) {
            pow_one_name_tv.setText(swMdTVo.getUserfun().get(1).getFnm());
            pow_two_name_tv.setText(swMdTVo.getUserfun().get(2).getFnm());
        }
        String timer1 = swMdTVo.getA_timing1();
        String timer2 = swMdTVo.getA_timing2();
        tvdssts.setText(getTimeStr(swMdTVo.getPower1(), timer1));
        tvdssts_2.setText(getTimeStr(swMdTVo.getPower2(), timer2));

        // A blank or "0" timer counts as off; any other string lights the icon.
        if (!StringUtils.isBlank(timer1) && !timer1.equals("0")) {
            ds_one_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_o));
        } else {
            ds_one_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_c));
        }
        if (!StringUtils.isBlank(timer2) && !timer2.equals("0")) {
            ds_two_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_o));
        } else {
            ds_two_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_c));
        }


    }

    /**
     * 根据开关判断定时关时间
     *
     * @param powersStu 开关状态
     * @param stu       定时分钟数
     * @return 定时描述
     */
    public String getTimeStr(String powersStu, String stu) {
        // For "125", hour is 2 and min is 5, giving "2h5min". "45" gives "45min" and "120" gives
        // "2h". Blank or "0" keeps the default text, and a non-numeric value throws
        // NumberFormatException from Integer.valueOf.
        String time = stu;
        String timeStr = "定时功能未开启";
        if (!StringUtils.isBlank(time) && !time.equals("0")) {
            int hour = Integer.valueOf(time) / 60;
            int min = Integer.valueOf(time) % 60;
            if (hour == 0) {
                timeStr = min + "min";
            } else {
                if (min != 0) {
                    timeStr = hour + "h" + min + "min";
                } else {
                    timeStr = hour + "h";
                }
            }
            // A channel that is off ("0") will be switched on when the timer ends, so the suffix
            // reads as on-after; any other value gets the off-after suffix.
            if (powersStu.equals("0")) {
                timeStr = timeStr + "后开";
            } else {
                timeStr = timeStr + "后关";
            }
        }
        return timeStr;
    }


    @Override
    protected void onDestroy() {
        // Nulling the receiver after unregistering it keeps a second pass from unregistering it
        // twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Releases, in order, the topic subscription and the EventBus registration made during
        // setup.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Each code maps to one JSON key: 0-2 and 3 send a power field, 4 and 5 send the picked
     * minutes, 6 sends a_timing3. Values are joined unquoted, so power1 "1" yields {"power1":1}.
     * An unknown code or a null status object sends an empty cmd.
     */
    private void control(String stu) {
        String cmd = "";
        if (swMdTVo != null) {
            switch (stu) {
                case "0":
                    cmd = "{\"power\":" + swMdTVo.getPower() + "}";
                    break;
                case "1":
                    cmd = "{\"power1\":" + swMdTVo.getPower1() + "}";
                    break;
                case "2":
                    cmd = "{\"power2\":" + swMdTVo.getPower2() + "}";
                    break;
                case "3":
                    cmd = "{\"power3\":" + swMdTVo.getPower3() + "}";
                    break;
                case "4":
                    cmd = "{\"a_timing1\":" + min_one + "}";
                    break;
                case "5":
                    cmd = "{\"a_timing2\":" + min_two + "}";
                    break;
                case "6":
                    cmd = "{\"a_timing3\":" + swMdTVo.getA_timing3() + "}";
                    break;
                default:
                    break;
            }
        }

        Map<String, Object> parames = new HashMap<>();
        parames.put("did", deviceId);
        parames.put("cmd", cmd);
        // The device id and command are posted together to the control endpoint.
        HttpUtils.okPost(this, Constants.URL_CONTROL, parames, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo _response = JsonUtil.getObject(body, _ResponseVo.class);
                closeDialog();
                // Code 10000 means accepted; the view is then redrawn from the already-flipped
                // local state. Otherwise the flip is undone. The view still shows the old state,
                // so it needs no redraw.
                if (_response.getCode() == 10000) {
                    setData();
                } else {
                    undoToggle(stu);
                    sweetDialog(_response.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failure also undoes the local flip, keeping the model in line with the
                // unchanged view.
                undoToggle(stu);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only the three power codes are reverted; timer commands never changed local fields, so
        // they have nothing to undo.
        switch (which) {
            case "0": swMdTVo.setPower("1".equals(swMdTVo.getPower()) ? "0" : "1"); break;
            case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
            case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
            default: break;
        }
    }

    /**
     * A progress dialog is shown first. On success it is closed and swMdTVo is replaced by the
     * parsed response data; on a non-10000 code or a network error an error dialog is shown
     * instead.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> parames = new HashMap<>();
        parames.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, parames, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo _response = JsonUtil.getObject(body, _ResponseVo.class);
                if (_response.getCode() == 10000) {
                    closeDialog();
                    swMdTVo = JsonUtil.getObjectFromObject(_response.getData(), SwMdTVo.class);
                    setData();
                } else {
                    sweetDialog(_response.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Runs on every return to the screen, for example after settings, so status is refetched each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A name stored under "TitleName" is shown once and then cleared, so it is not applied
        // again on the next resume.
        String name = (String) SPUtils.get(DevSwitchYQS12Activity2.this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(DevSwitchYQS12Activity2.this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }

    }

    /**
     * Rewinds the player to position 0 when playback ends, so the next start plays the sound from
     * the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private void getMessage() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_UPDATE_STATUS");
        myIntentFilter.addAction("update_select_video");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, myReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Handles two local broadcasts: a status snapshot for a device, and new video settings for the
     * equipment.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "ACTION_UPDATE_STATUS":
                    String street = intent.getStringExtra("snapshotDeviceId");
                    // Snapshots for other devices are ignored. Matching ones are parsed with the
                    // same five-key rule as MQTT messages, including the partial update when a key
                    // is missing.
                    if (deviceId.equals(street)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            JSONObject mObject = new JSONObject(snapshot);

                            swMdTVo.setPower(mObject.getString("power"));
                            swMdTVo.setPower1(mObject.getString("power1"));
                            swMdTVo.setPower2(mObject.getString("power2"));
                            swMdTVo.setA_timing1(mObject.getString("a_timing1"));
                            swMdTVo.setA_timing2(mObject.getString("a_timing2"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video":
                    EquipmentVo device = (EquipmentVo) intent.getSerializableExtra
                            ("equipmentVo");
                    // Only the four video fields are copied onto the existing equipment object, so
                    // its other fields are kept.
                    equipVo.setVdonm(device.getVdonm());
                    equipVo.setVdovalidatecode(device.getVdovalidatecode());
                    equipVo.setVdodid(device.getVdodid());
                    equipVo.setVdochannelno(device.getVdochannelno());
                    break;
                default:
                    break;
            }
        }
    };

}
