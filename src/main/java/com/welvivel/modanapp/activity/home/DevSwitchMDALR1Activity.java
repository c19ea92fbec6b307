/*
 * Shows and controls a three-channel wall switch: each channel can be turned on or off and given a
 * countdown timer, and all channels can be switched together. State lives in swMdTVo, which is
 * loaded over HTTP on every resume. It is then kept current by MQTT messages on the device's topic
 * and by local broadcasts, and each source calls setData to redraw. A tap first changes swMdTVo
 * locally, then control posts a small JSON command. For a single channel, a rejected or failed
 * request flips that channel's value back. Registrations for EventBus, the MQTT topic and the
 * broadcast receiver are made during setup and released in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.model.response.SwMdVoCh;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * DevSwitchMDALR1Activity(三联开关)
 */
public class DevSwitchMDALR1Activity extends DevBaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields in initView; they stay null before that and after unbinding.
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
    @Bind(R.id.power_one_iv)
    ImageView power_one_iv;
    @Bind(R.id.power_one_val_e_tv)
    TextView power_one_val_e_tv;
    @Bind(R.id.power_one_val_c_tv)
    TextView power_one_val_c_tv;
    @Bind(R.id.ds_one_iv)
    ImageView ds_one_iv;
    @Bind(R.id.ds_one_val_tv)
    TextView ds_one_val_tv;
    @Bind(R.id.power_two_iv)
    ImageView power_two_iv;
    @Bind(R.id.power_two_val_e_tv)
    TextView power_two_val_e_tv;
    @Bind(R.id.power_two_val_c_tv)
    TextView power_two_val_c_tv;
    @Bind(R.id.ds_two_iv)
    ImageView ds_two_iv;
    @Bind(R.id.ds_two_val_tv)
    TextView ds_two_val_tv;
    @Bind(R.id.power_thr_iv)
    ImageView power_thr_iv;
    @Bind(R.id.power_thr_val_e_tv)
    TextView power_thr_val_e_tv;
    @Bind(R.id.power_thr_val_c_tv)
    TextView power_thr_val_c_tv;
    @Bind(R.id.ds_thr_iv)
    ImageView ds_thr_iv;
    @Bind(R.id.ds_thr_val_tv)
    TextView ds_thr_val_tv;
    @Bind(R.id.all_open_btn)
    Button all_open_btn;
    @Bind(R.id.all_clo_btn)
    Button all_clo_btn;

    /**
     * Device id from the launching intent; it builds the MQTT topic and is sent as "did" in every
     * HTTP request.
     */
    private String deviceId;
    /**
     * MQTT topic filter for this device. The trailing # matches every subtopic under
     * smt/<deviceId>.
     */
    private String myTopic = "";
    private int productId;
    private String deviceName;
    private String snapshot;
    private String kgStatus;
    private EquipmentVo equipVo;    //设备对象
    /**
     * Shared switch state that clicks, MQTT, broadcasts and setData all read and write. It stays
     * null until the first successful detail request, and the click and message handlers return
     * early while it is null.
     */
    private SwMdTVo swMdTVo;        //开关状态对象

    /**
     * Timer lengths in minutes for channels one to three. The picker sets them, and control reads
     * them to build the a_timing commands.
     */
    private int min_one = 0;
    private int min_two = 0;
    private int min_thr = 0;

    /**
     * Rewinds the player to the start when playback completes, so the next start plays the sound
     * from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.seekTo(0);
        }
    };

    /**
     * 获取Intent携带的参数
     * @param intent
     */
    @Override
    protected void initArgs(Intent intent) {
        //获取设备ID和设备名称
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // Defaults to 0 when the intent carries no productId.
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        // Must be present: initView and the settings click dereference equipVo without a null
        // check.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // For deviceId "abc" the filter is "smt/abc/#". A missing extra gives "smt/null/#".
        myTopic = "smt/" + deviceId + "/#";

        // The extras are only logged, and only when a snapshot string was passed.
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, or the required lookups would find no
        // views.
        addConView(R.layout.activity_dev_switch_mdalr1);
        ButterKnife.bind(this);
        // Registration lets the @Subscribe handlers below receive events. onDestroy unregisters,
        // and the two calls must stay paired.
        EventBus.getDefault().register(this);
        setShareVis(true);

        //设置点击事件监听
        this.imgBack.setOnClickListener(this);
        this.imgSetting.setOnClickListener(this);
        this.share_btn.setOnClickListener(this);

        // The three power icons and three timer icons all route to onClick and are told apart by
        // view id.
        this.power_one_iv.setOnClickListener(this);
        this.power_two_iv.setOnClickListener(this);
        this.power_thr_iv.setOnClickListener(this);
        this.ds_one_iv.setOnClickListener(this);
        this.ds_two_iv.setOnClickListener(this);
        this.ds_thr_iv.setOnClickListener(this);
        this.all_open_btn.setOnClickListener(this);
        this.all_clo_btn.setOnClickListener(this);

        //根据Owner决定是否显示分享功能
        String owner = equipVo.getOwner();
        // The share button is shown only when owner is exactly "1". Blank or any other value hides
        // it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id.
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgSetting:
                // 跳转到设备设置信息界面
                Intent intent = new Intent(DevSwitchMDALR1Activity.this, DeviceSettingActivity.class);
                // The settings screen receives the current equipVo, including any video fields
                // copied in by the broadcast receiver, and swMdTVo, which may still be null.
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid",equipVo.getVdodid());
                intent.putExtra("equipVo",equipVo);
                intent.putExtra("swMdTVo",swMdTVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                // 跳转到分享设备界面
                Intent i = new Intent(this, DeviceShareActivity.class);
                i.putExtra("deviceId", deviceId);
                startActivity(i);
                break;
            // The channel value is flipped locally before the request is sent. control then sends
            // the new value, and undoToggle flips it back if the server rejects it or the request
            // fails. Example: power1 "1" becomes "0", and the command sent is {"power1":0}.
            case R.id.power_one_iv: //第1路
                // Taps before the first state load are ignored, since there is no current value to
                // flip.
                if (swMdTVo == null) break;
                if (swMdTVo.getPower1().equals("1")) {
                    swMdTVo.setPower1("0");
                } else {
                    swMdTVo.setPower1("1");
                }
                control("1");
                break;
            case R.id.power_two_iv: //第2路
                if (swMdTVo == null) break;
                if (swMdTVo.getPower2().equals("1")) {
                    swMdTVo.setPower2("0");
                } else {
                    swMdTVo.setPower2("1");
                }
                control("2");
                break;
            case R.id.power_thr_iv: //第3路
                if (swMdTVo == null) break;
                if (swMdTVo.getPower3().equals("1")) {
                    swMdTVo.setPower3("0");
                } else {
                    swMdTVo.setPower3("1");
                }
                control("3");
                break;
            // All-on and all-off both use command type "0", which sends only the overall power
            // field. The individual channel fields are not changed here.
            case R.id.all_open_btn: //全开
                if (swMdTVo == null) break;
                swMdTVo.setPower("1");
                control("0");
                break;
            case R.id.all_clo_btn:  //全关
                if (swMdTVo == null) break;
                swMdTVo.setPower("0");
                control("0");
                break;
            case R.id.ds_one_iv:  //第1路定时
                // Each timer icon opens a two-wheel picker. The picked pair is turned into minutes
                // and sent as that channel's timer command.
                SlideNumBottomPopup popupT1 = new SlideNumBottomPopup(this, 24, 60);
                popupT1.setAdjustInputMethod(true);
                popupT1.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int first, int second) {
                        KLog.d("选择" + first + "====" + second);
                        // Hours times 60 plus minutes. For example, picking 1 and 30 gives 90,
                        // which control sends as {"a_timing1":90}.
                        min_one =  first*60 + second;
                        control("4");
                    }
                });
                popupT1.showPopupWindow();
                break;
            case R.id.ds_two_iv:  //第2路定时
                SlideNumBottomPopup popupT2 = new SlideNumBottomPopup(this, 24, 60);
                popupT2.setAdjustInputMethod(true);
                popupT2.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int first, int second) {
                        KLog.d("选择" + first + "====" + second);
                        min_two =  first*60 + second;
                        control("5");
                    }
                });
                popupT2.showPopupWindow();
                break;
            case R.id.ds_thr_iv:  //第3路定时
                SlideNumBottomPopup popupT3 = new SlideNumBottomPopup(this, 24, 60);
                popupT3.setAdjustInputMethod(true);
                popupT3.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int first, int second) {
                        KLog.d("选择" + first + "====" + second);
                        min_thr =  first*60 + second;
                        control("6");
                    }
                });
                popupT3.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        // The message's string form is logged, then parsed as the JSON status payload.
        System.out.println("devlog:::device++  " + message.toString());
        // Updates that arrive before the first detail load are dropped; the next onResume load
        // supplies the state.
        if (swMdTVo == null) {
            return;
        }

        // Every key must be present. getString throws JSONException on a missing key, so setters
        // before that key keep their new values and setData is skipped.
        try {
            JSONObject jobj = new JSONObject(message.toString());
            swMdTVo.setPower(jobj.getString("power"));
            swMdTVo.setPower1(jobj.getString("power1"));
            swMdTVo.setPower2(jobj.getString("power2"));
            swMdTVo.setPower3(jobj.getString("power3"));
            swMdTVo.setA_timing1(jobj.getString("a_timing1"));
            swMdTVo.setA_timing2(jobj.getString("a_timing2"));
            swMdTVo.setA_timing3(jobj.getString("a_timing3"));

            // Unlike the broadcast path, this path also refreshes the userfun list.
            swMdTVo.setUserfun(JsonUtil.jsonToArrayList(jobj.getString("userfun"), SwMdVoCh.class));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Any EquipmentVo posted on the bus replaces the current one. It is used later when opening
     * settings and when copying video fields in the receiver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    //获取DevBaseActivity之后对View进行数据设置
    @Override
    protected void initData() {
        // Registers the broadcast receiver and subscribes to the topic. onResume subscribes to the
        // same topic again.
        tvTitle.setText(deviceName);
        getMessage();
        //订阅Topic
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isDestroyed = false;

    /**
     * Sets isDestroyed on the first call only; later calls return at once.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
    }

    /**
     * Redraws every control from swMdTVo, which must not be null. Power values are compared to
     * "0"/"1" and timing values to blank/"0".
     */
    private void setData(){

        // Both bulk buttons start unselected, so only the branch below can mark one of them
        // selected.
        all_open_btn.setTextColor(getResources().getColor(R.color.title_text));
        all_open_btn.setBackgroundResource(R.drawable.swit_mdalr1_all_open_nor);
        all_clo_btn.setTextColor(getResources().getColor(R.color.title_text));
        all_clo_btn.setBackgroundResource(R.drawable.swit_mdalr1_all_open_nor);

        //全关
        if (swMdTVo.getPower().equals("0")){
            // When overall power is "0", all three channels are drawn off and the timer texts keep
            // their previous values.
            all_clo_btn.setTextColor(getResources().getColor(R.color.white));
            all_clo_btn.setBackgroundResource(R.drawable.swit_mdalr1_all_open_sel);
            pwoOneC();
            pwoTwoC();
            pwoThrC();
        } else {
            //第1路
            if (swMdTVo.getPower1().equals("0")){
                pwoOneC();
                ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
            } else {
                pwoOneO();
                ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
            }
            // For power1 "1" with a_timing1 "90", the text reads "1h30min后关".
            ds_one_val_tv.setText(getTimeStr(swMdTVo.getPower1(),swMdTVo.getA_timing1()));

            //第2路
            if (swMdTVo.getPower2().equals("0")){
                pwoTwoC();
                ds_two_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
            } else {
                pwoTwoO();
                ds_two_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
            }
            ds_two_val_tv.setText(getTimeStr(swMdTVo.getPower2(),swMdTVo.getA_timing2()));

            //第3路
            if (swMdTVo.getPower3().equals("0")){
                pwoThrC();
                ds_thr_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
            } else {
                pwoThrO();
                ds_thr_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
            }
            ds_thr_val_tv.setText(getTimeStr(swMdTVo.getPower3(),swMdTVo.getA_timing3()));
            //全部导通
            if (swMdTVo.getPower1().equals("1")
                    && swMdTVo.getPower2().equals("1")
                    && swMdTVo.getPower3().equals("1")){
                // All-on is shown selected only when each of the three channels reads "1".
                all_open_btn.setTextColor(getResources().getColor(R.color.white));
                all_open_btn.setBackgroundResource(R.drawable.swit_mdalr1_all_open_sel);
            }
        }

        // These checks run after the branches above and override their timer-icon choices, so each
        // icon finally shows whether a timer is set, not the power state.
        if (StringUtils.isBlank(swMdTVo.getA_timing1()) || swMdTVo.getA_timing1().equals("0")){
            ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
        } else {
            ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
        }
        if (StringUtils.isBlank(swMdTVo.getA_timing2()) || swMdTVo.getA_timing2().equals("0")){
            ds_two_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
        } else {
            ds_two_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
        }
        if (StringUtils.isBlank(swMdTVo.getA_timing3()) || swMdTVo.getA_timing3().equals("0")){
            ds_thr_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
        } else {
            ds_thr_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);
        }
    }

    /**
     * Draws channel one as off with the grey-black label. pwoTwoC and pwoThrC do the same for
     * channels two and three.
     */
    public void pwoOneC(){
        power_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_c);
        power_one_val_e_tv.setTextColor(Color.parseColor("#000000"));
        power_one_val_e_tv.setText("OFF/on");
        power_one_val_c_tv.setText("关闭");
    }

    public void pwoTwoC(){
        power_two_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_c);
        power_two_val_e_tv.setTextColor(Color.parseColor("#000000"));
        power_two_val_e_tv.setText("OFF/on");
        power_two_val_c_tv.setText("关闭");
    }

    public void pwoThrC(){
        power_thr_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_c);
        power_thr_val_e_tv.setTextColor(Color.parseColor("#000000"));
        power_thr_val_e_tv.setText("OFF/on");
        power_thr_val_c_tv.setText("关闭");
    }

    /**
     * Draws channel one as on with the red label. pwoTwoO and pwoThrO mirror it for the other
     * channels.
     */
    public void pwoOneO(){
        power_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_o);
        power_one_val_e_tv.setTextColor(Color.parseColor("#f55f5f"));
        power_one_val_e_tv.setText("ON/off");
        power_one_val_c_tv.setText("开启");
    }

    public void pwoTwoO(){
        power_two_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_o);
        power_two_val_e_tv.setTextColor(Color.parseColor("#f55f5f"));
        power_two_val_e_tv.setText("ON/off");
        power_two_val_c_tv.setText("开启");
    }

    public void pwoThrO(){
        power_thr_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_o);
        power_thr_val_e_tv.setTextColor(Color.parseColor("#f55f5f"));
        power_thr_val_e_tv.setText("ON/off");
        power_thr_val_c_tv.setText("开启");
    }

    /**
     * timing is in minutes. A blank value or "0" yields the fixed "not enabled" text, and a
     * non-numeric value throws NumberFormatException.
     */
    public String getTimeStr(String power,String timing){
        String timeStr = "定时功能未开启";
        if (!StringUtils.isBlank(timing) && !timing.equals("0")) {
            // Splits minutes into hours and the remainder. For "90" that is hour 1 and minute 30;
            // for "45" it is 0 and 45, which gives "45min"; for "120" it is 2 and 0, which gives
            // "2h".
            int hour = Integer.valueOf(timing) / 60;
            int minute = Integer.valueOf(timing) % 60;
            if (hour == 0) {
                timeStr = minute + "min";
            } else if (minute == 0) {
                timeStr = hour + "h";
            } else {
                timeStr = hour + "h" + minute + "min";
            }

            // A channel that is off gets the "turns on after" suffix. Any other power value gets
            // "turns off after".
            if (power.equals("0")) {
                timeStr = timeStr + "后开";
            } else {
                timeStr = timeStr + "后关";
            }
        }
        return timeStr;
    }

    /**
     * Releases what setup registered: the receiver, the MQTT topic subscription and the EventBus
     * registration, in that order before the superclass call.
     */
    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering keeps a second pass through this code from
        // unregistering the receiver twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a one-key JSON command from cType and posts it with the device id. Types "1" to "3"
     * send the new channel power, "0" sends overall power, and "4" to "6" send timer minutes. An
     * unknown type sends an empty command.
     */
    private void control(String cType) {
        String msg = "";
        switch (cType) {
            case "0":// 全开 全关
                // Integer.valueOf turns the stored string into a bare JSON number. Overall power
                // "1" gives {"power":1}, and a non-numeric value throws before any request is
                // made.
                msg = "{\"power\":" + Integer.valueOf(swMdTVo.getPower()) + "}";
                break;
            case "1":// 第1路
                msg = "{\"power1\":" + Integer.valueOf(swMdTVo.getPower1()) + "}";
                break;
            case "2":// 第2路
                msg = "{\"power2\":" + Integer.valueOf(swMdTVo.getPower2()) + "}";
                break;
            case "3":// 第3路
                msg = "{\"power3\":" + Integer.valueOf(swMdTVo.getPower3()) + "}";
                break;
            case "4":// 第1路定时
                msg = "{\"a_timing1\":" + min_one + "}";
                break;
            case "5":// 第2路定时
                msg = "{\"a_timing2\":" + min_two + "}";
                break;
            case "6":// 第3路定时
                msg = "{\"a_timing3\":" + min_thr + "}";
                break;
            default:
                break;
        }

        // The server expects the device id as "did" and the JSON command text as "cmd".
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", msg);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                // Code 10000 means the command was accepted, and the local state is kept. The MQTT
                // or broadcast updates that follow will then redraw the view.
                if (vo.getCode() == 10000) {
                    //成功
                } else {
                    // Restores the local value for channel types "1" to "3" before showing the
                    // server's message. Other types leave swMdTVo as it is.
                    undoToggle(cType);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure is undone the same way as a rejected command.
                undoToggle(cType);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flips the channel value again, so a value toggled in onClick returns to what it was
        // before the tap. A channel that holds anything other than "1" becomes "1".
        switch (which) {
            case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
            case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
            case "3": swMdTVo.setPower3("1".equals(swMdTVo.getPower3()) ? "0" : "1"); break;
            default: break;
        }
    }

    //获取设备详细信息
    private void httpDeviceDetail(){
        // A progress dialog that cannot be cancelled stays up until the request returns. On
        // success it is closed before the redraw.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // Replaces the whole state object with the server's data, so local edits made
                    // since the last load are discarded.
                    swMdTVo = JsonUtil.getObjectFromObject(vo.getData(),SwMdTVo.class);
                    //设置数据
                    setData();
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
     * Reloads state and subscribes to the topic each time the page comes to the foreground. This
     * brings in changes made while it was hidden, such as a rename on the settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取设备详细信息
        httpDeviceDetail();
        //订阅Topic
        MqttService.subscribe(myTopic);

        // A non-empty "TitleName" preference is a pending rename. It is cleared right after being
        // read, so it is applied once, and it also updates deviceName for the next settings
        // launch.
        String titleName = (String) SPUtils.get(DevSwitchMDALR1Activity.this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(DevSwitchMDALR1Activity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    /**
     * Listens for status snapshots and video selections sent as local broadcasts. The receiver is
     * unregistered in onDestroy.
     */
    private void getMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_STATUS");
        filter.addAction("update_select_video");
        // From Android 13 a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }

    /**
     * Runs on the main thread, so it can call setData directly.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                // Snapshots for other devices, or ones that arrive before the first state load,
                // are ignored.
                case "ACTION_UPDATE_STATUS": {
                    String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
                    // deviceId is the receiver of equals, so a broadcast without
                    // "snapshotDeviceId" simply fails the match.
                    if (deviceId.equals(snapshotDeviceId) && swMdTVo != null) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        snapshot = intent.getStringExtra("snapshotMsg");

                        //刷新界面
                        try {
                            // Needs the same seven keys as the MQTT path, and a missing key stops
                            // the update partway, as it does there. The userfun list is not
                            // refreshed here.
                            JSONObject jObj = new JSONObject(snapshot);
                            swMdTVo.setPower(jObj.getString("power"));
                            swMdTVo.setPower1(jObj.getString("power1"));
                            swMdTVo.setPower2(jObj.getString("power2"));
                            swMdTVo.setPower3(jObj.getString("power3"));
                            swMdTVo.setA_timing1(jObj.getString("a_timing1"));
                            swMdTVo.setA_timing2(jObj.getString("a_timing2"));
                            swMdTVo.setA_timing3(jObj.getString("a_timing3"));
                            //设置数据
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // Copies only the four video fields of the chosen equipment into the existing
                // equipVo, so the rest of it is unchanged. The settings screen receives them with
                // the next equipVo it is sent.
                case "update_select_video": {
                    //获取选择的视频
                    EquipmentVo equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    equipVo.setVdonm(equipmentVo.getVdonm());
                    equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    equipVo.setVdodid(equipmentVo.getVdodid());
                    equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    break;
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
