/*
 * Shows the state of a switch device that has a master power and three channels, each channel with
 * its own countdown timer, and sends on/off and timer commands to it. The device state lives in
 * one SwMdTVo. initData creates it empty, every onResume replaces it with the result of the device
 * detail request, and MQTT messages on "smt/<deviceId>/#" and ACTION_UPDATE_STATUS broadcasts
 * overwrite its power and timer fields. Each of these routes ends in setData, which repaints the
 * views from that object. A tap on a power row flips the matching field first and then control
 * posts it; a failed post flips it back through undoToggle. initView reads equipVo, so it relies
 * on initArgs having run first, and onDestroy undoes the receiver, topic and EventBus
 * registrations.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class DevSwitchYQS13Activity extends DevBaseActivity implements View.OnClickListener {

    private String a_timing = "";

    @Bind({R.id.top_rl})
    RelativeLayout top_rl;
    /**
     * The device id comes from the launching intent. Every request posts it as "did", the topic is
     * built from it, and broadcasts for other devices are filtered out by comparing against it.
     */
    private String deviceId;
    private String deviceName;

    /**
     * This is the MQTT topic filter for this device, set in initArgs. The same string is
     * subscribed, matched against incoming topics and unsubscribed, so it must not change after
     * initArgs.
     */
    private String myTopic = "";
    @Bind({R.id.imgBack})
    ImageView imgBack;
    @Bind({R.id.tvTitle})
    TextView tvTitle;
    @Bind({R.id.imgSetting})
    ImageView imgSetting;
    @Bind({R.id.share_btn})
    ImageView share_btn;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private EquipmentVo equipVo;
    /**
     * Holds the current device state as text values, where "1" means on. It is created empty in
     * initData, replaced whole by httpDeviceDetail, and changed field by field by taps, MQTT
     * messages and broadcasts.
     */
    private SwMdTVo swMdTVo;
    @Bind({R.id.bed_ligh_lr})
    LinearLayout bed_ligh_lr;
    @Bind({R.id.nigh_ligh_lr})
    LinearLayout nigh_ligh_lr;
    @Bind({R.id.bed_ligh_iv})
    ImageView bed_ligh_iv;
    @Bind({R.id.nigh_ligh_iv})
    ImageView nigh_ligh_iv;

    @Bind({R.id.ds_one_iv})
    ImageView ds_one_iv;

    @Bind({R.id.ds_two_iv})
    ImageView ds_two_iv;

    @Bind({R.id.pow_thr_lr})
    LinearLayout pow_thr_lr;

    @Bind({R.id.pow_thr_name_tv})
    TextView pow_thr_name_tv;
    @Bind({R.id.pow_thr_iv})
    ImageView pow_thr_iv;
    @Bind({R.id.pow_thr_val_tv})
    TextView pow_thr_val_tv;
    @Bind({R.id.ds_rl_thr})
    LinearLayout ds_rl_thr;

    @Bind({R.id.ds_thr_iv})
    ImageView ds_thr_iv;
    @Bind({R.id.ds_thr_til_tv})
    TextView ds_thr_til_tv;

    @Bind({R.id.tvdssts_3})
    TextView tvdssts_3;

    @Bind({R.id.pow_one_name_tv})
    TextView pow_one_name_tv;
    @Bind({R.id.pow_two_name_tv})
    TextView pow_two_name_tv;
    @Bind({R.id.pow_one_val_tv})
    TextView pow_one_val_tv;
    @Bind({R.id.pow_two_val_tv})
    TextView pow_two_val_tv;

    @Bind({R.id.ds_rl_one})
    LinearLayout ds_rl_one;
    @Bind({R.id.tvdssts})
    TextView tvdssts;
    @Bind({R.id.ds_rl_two})
    LinearLayout ds_rl_two;
    @Bind({R.id.tvdssts_2})
    TextView tvdssts_2;

    @Bind({R.id.pow_cl})
    ConstraintLayout pow_cl;
    @Bind({R.id.pow_iv})
    ImageView pow_iv;
    @Bind({R.id.pow_val_tv})
    TextView pow_val_tv;

    /**
     * These are the minute counts last picked for the three channel timers. They are built as
     * hours * 60 + minutes in the picker callbacks and sent by control keys "4" to "6"; they are
     * never read back from the device.
     */
    private int min_one = 0;
    private int min_two = 0;
    private int min_thr = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initArgs(Intent intent) {
        // A missing productId extra becomes 0, while missing string extras stay null; a null
        // deviceId would give the topic "smt/null/#".
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // The trailing # is the MQTT multi-level wildcard, so deviceId "abc" gives "smt/abc/#",
        // which covers "smt/abc/status" and any deeper subtopic.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_switch_yqs13);
        // Binding must come before the listener calls below, since every @Bind field is null until
        // it runs.
        ButterKnife.bind(this);
        // This registers getMqttMessage and getEquipment. onDestroy unregisters, and the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);


        pow_cl.setOnClickListener(this);

        bed_ligh_lr.setOnClickListener(this);
        nigh_ligh_lr.setOnClickListener(this);
        pow_thr_lr.setOnClickListener(this);

        ds_rl_one.setOnClickListener(this);

        ds_rl_two.setOnClickListener(this);
        ds_rl_thr.setOnClickListener(this);

        // Only an owner value of exactly "1" shows the share button; blank, null or any other
        // value hides it. The check runs once, so an equipVo later swapped in through getEquipment
        // doesn't change the button.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            //所有者显示分享按钮
            share_btn.setVisibility(View.VISIBLE);
        } else {
            //非所有者不显示分享按钮
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Power rows flip their field in swMdTVo before calling control, so control sends the new
     * value. The views are repainted only when the request succeeds, and a failure flips the field
     * back. Timer rows open a picker and send only when a value is picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgSetting://设置
                Intent intent = new Intent(DevSwitchYQS13Activity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("swMdTVo", swMdTVo);
                startActivity(intent);
                break;

            case R.id.share_btn://分享
                Intent intent_share = new Intent(DevSwitchYQS13Activity.this, DeviceShareActivity.class);
                intent_share.putExtra("deviceId", deviceId);
                startActivity(intent_share);

                break;
            case R.id.pow_cl:
                if (swMdTVo.getPower().equals("1")) {
                    swMdTVo.setPower("0");
                } else {
                    swMdTVo.setPower("1");
                }
                control("0");
                break;
            case R.id.bed_ligh_lr:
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
            case R.id.pow_thr_lr:
                if (swMdTVo.getPower3().equals("1")) {
                    swMdTVo.setPower3("0");
                } else {
                    swMdTVo.setPower3("1");
                }
                control("3");

                break;
            case R.id.ds_rl_one:
                // The picked pair is turned into minutes, with the first value taken as hours.
                // Picking 1 and 15 stores 75 in min_one, which control then sends as a_timing1.
                SlideNumBottomPopup pop = new SlideNumBottomPopup(DevSwitchYQS13Activity.this, 24, 60);
                pop.setAdjustInputMethod(true);
                pop.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int st_one, int st_two) {
                        KLog.d("选择" + st_one + "====" + st_two);

                        min_one = st_one * 60 + st_two;
                        control("4");
                    }
                });
                pop.showPopupWindow();
                break;
            case R.id.ds_rl_two:
                SlideNumBottomPopup pop_2 = new SlideNumBottomPopup(DevSwitchYQS13Activity.this, 24, 60);
                pop_2.setAdjustInputMethod(true);
                pop_2.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int st_one, int st_two) {
                        KLog.d("选择" + st_one + "====" + st_two);
                        min_two = st_one * 60 + st_two;
                        control("5");
                    }
                });
                pop_2.showPopupWindow();
                break;
            case R.id.ds_rl_thr:
                SlideNumBottomPopup pop_3 = new SlideNumBottomPopup(DevSwitchYQS13Activity.this, 24, 60);
                pop_3.setAdjustInputMethod(true);
                pop_3.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int st_one, int st_two) {
                        KLog.d("选择" + st_one + "====" + st_two);
                        min_thr = st_one * 60 + st_two;
                        control("6");
                    }
                });
                pop_3.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because setData touches views. MqttTopic.isMatched tests the message
     * topic against the filter, so for device "abc" the topic "smt/abc/state" passes while
     * "smt/xyz/state" is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + msg.toString());
        try {
            // The message's string form must be a JSON object with all seven keys. getString
            // throws on the first missing key, which leaves the keys before it already written and
            // skips setData, so the screen isn't repainted.
            JSONObject obj = new JSONObject(msg.toString());
            swMdTVo.setPower(obj.getString("power"));
            swMdTVo.setPower1(obj.getString("power1"));
            swMdTVo.setPower2(obj.getString("power2"));
            swMdTVo.setPower3(obj.getString("power3"));
            swMdTVo.setA_timing1(obj.getString("a_timing1"));
            swMdTVo.setA_timing2(obj.getString("a_timing2"));
            swMdTVo.setA_timing3(obj.getString("a_timing3"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Swaps in an EquipmentVo posted on the EventBus. The settings intent in onClick reads the
     * newest one, but the share button set in initView isn't revisited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * swMdTVo is created here so the MQTT and broadcast handlers have an object to write into
     * before the first detail request returns; that request, started in onResume, then replaces
     * it.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        getMessage();
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        swMdTVo = new SwMdTVo();
        // The topic is subscribed here and again in every onResume.
        MqttService.subscribe(myTopic);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    private boolean isDestroyed = false;


    private void destroy_2() {

        if (!isDestroyed) {
            isDestroyed = true;
        } else {
            return;
        }

    }

    /**
     * The master power gates the channels. Only when power is "1" does each channel row show its
     * own power1 to power3 value; any other master value, blank or null included, paints every
     * channel off whatever its own field says. Timer texts and icons are then set for every
     * channel, whatever the master power.
     */
    private void setData() {
        if (!StringUtils.isBlank(swMdTVo.getPower()) && swMdTVo.getPower().equals("1")) {
            top_rl.setBackgroundResource(R.mipmap.swit_yqs122_top_bg_o);
            pow_iv.setBackgroundResource(R.mipmap.swit_yqs122_ligh_o);
            pow_val_tv.setText("开启");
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

            if (swMdTVo.getPower3().equals("1")) {
                pow_thr_val_tv.setText("开启");
                pow_thr_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_o));
            } else {
                pow_thr_val_tv.setText("关闭");
                pow_thr_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
            }
        } else {
            pow_iv.setBackgroundResource(R.mipmap.swit_yqs122_ligh_c);
            pow_val_tv.setText("关闭");
            pow_one_val_tv.setText("关闭");
            pow_two_val_tv.setText("关闭");
            pow_thr_val_tv.setText("关闭");
            top_rl.setBackgroundResource(R.mipmap.swit_yqs122_top_bg_c);
            bed_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
            nigh_ligh_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
            pow_thr_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ligh_c));
        }

        // Channel names come from userfun entries 1 to 3, so the list needs at least four entries;
        // with fewer, the names stay as they were. Entry 0 isn't read here.
        if (swMdTVo.getUserfun() != null && swMdTVo.getUserfun().size() > 3) {
            pow_one_name_tv.setText(swMdTVo.getUserfun().get(1).getFnm());
            pow_two_name_tv.setText(swMdTVo.getUserfun().get(2).getFnm());
            pow_thr_name_tv.setText(swMdTVo.getUserfun().get(3).getFnm());
        }

        String time_dec_one = swMdTVo.getA_timing1();
        String time_dec_two = swMdTVo.getA_timing2();
        String time_dec_thr = swMdTVo.getA_timing3();

        tvdssts.setText(getTimeStr(swMdTVo.getPower1(), time_dec_one));

        tvdssts_2.setText(getTimeStr(swMdTVo.getPower2(), time_dec_two));

        tvdssts_3.setText(getTimeStr(swMdTVo.getPower3(), time_dec_thr));

        // A timer counts as set when its value is neither blank nor "0"; getTimeStr uses the same
        // test to choose its text.
        if (!StringUtils.isBlank(time_dec_one) && !time_dec_one.equals("0")) {

            ds_one_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_o));
        } else {
            ds_one_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_c));
        }

        if (!StringUtils.isBlank(time_dec_two) && !time_dec_two.equals("0")) {
            ds_two_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_o));
        } else {
            ds_two_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_c));
        }

        if (!StringUtils.isBlank(time_dec_thr) && !time_dec_thr.equals("0")) {
            ds_thr_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_o));
        } else {
            ds_thr_iv.setBackground(getResources().getDrawable(R.mipmap.swit_yqs122_ds_c));
        }


    }


    /**
     * Turns a minute count into a label. "150" gives 2 and 30, so "2h30min"; "60" gives "1h"; "45"
     * gives "45min". A suffix is then chosen from the channel's current power: "0" appends 后开 and
     * any other value appends 后关. A blank or "0" time returns the default text with no suffix.
     */
    public String getTimeStr(String st_pow, String st_time) {
        String time_str = "定时功能未开启";
        if (!StringUtils.isBlank(st_time) && !st_time.equals("0")) {
            int time_str_1 = Integer.valueOf(st_time) / 60;
            int time_str_2 = Integer.valueOf(st_time) % 60;
            if (time_str_1 == 0) {
                //小时为0
                time_str = time_str_2 + "min";
            } else {
                if (time_str_2 == 0) {
                    time_str = time_str_1 + "h";
                } else {
                    time_str = time_str_1 + "h" + time_str_2 + "min";
                }
            }
            if (st_pow.equals("0")) {
                time_str += "后开";
            } else {
                time_str += "后关";
            }
        }
        return time_str;
    }
    /**
     * The receiver is unregistered once and then nulled, so a second pass skips it. The topic
     * unsubscribe and the EventBus unregister pair with the subscriptions in initData and onResume
     * and the registration in initView.
     */
    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Builds a one-key JSON command by string concatenation, with the value left unquoted: power1
     * "1" gives {"power1":1}, and min_one 75 gives {"a_timing1":75}. When swMdTVo is null or the
     * key is none of "0" to "6", cmd stays empty and is still posted.
     */
    private void control(String key) {
        String cmd = "";
        if (swMdTVo != null) {
            switch (key) {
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
                    cmd = "{\"a_timing3\":" + min_thr + "}";
                    break;
            }
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("did", deviceId);
        maps.put("cmd", cmd);
        // Code 10000 counts as success and repaints from swMdTVo, which already holds the flipped
        // value. Any other code reverts the flip and shows the server's message. key is read
        // inside these callbacks, so it must stay effectively final.
        HttpUtils.okPost(DevSwitchYQS13Activity.this, Constants.URL_CONTROL, maps, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(str, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    setData();
                } else {
                    // For timer keys undoToggle changes nothing, and since no timer field in
                    // swMdTVo was touched, the display stays as it was.
                    undoToggle(key);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(key);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Reverses a power flip made in onClick: "1" becomes "0" and anything else becomes "1",
        // which restores the original value when it was "0" or "1". Keys "4" to "6" fall to
        // default, as their taps change no swMdTVo field.
        switch (which) {
            case "0": swMdTVo.setPower("1".equals(swMdTVo.getPower()) ? "0" : "1"); break;
            case "1": swMdTVo.setPower1("1".equals(swMdTVo.getPower1()) ? "0" : "1"); break;
            case "2": swMdTVo.setPower2("1".equals(swMdTVo.getPower2()) ? "0" : "1"); break;
            case "3": swMdTVo.setPower3("1".equals(swMdTVo.getPower3()) ? "0" : "1"); break;
            default: break;
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog is closed only on success. On an error code or a failed request, the
        // error dialog is shown instead and swMdTVo keeps its previous contents.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> maps = new HashMap<>();
        maps.put("did", deviceId);

        HttpUtils.okPost(DevSwitchYQS13Activity.this, Constants.URL_DVCINFO, maps, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(str, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    // Replaces the whole state object, discarding any field set earlier by taps,
                    // MQTT messages or broadcasts.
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
        // The detail request runs on every resume, so returning from settings or from the
        // background reloads the full state.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A title left under "TitleName" is used once: it is cleared, then shown and copied into
        // deviceName so the next settings launch passes the new name. An empty value leaves the
        // title alone.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    private void getMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_STATUS");
        filter.addAction("update_select_video");
        // On API 33 and up a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these two actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }

    /**
     * Handles the two actions added in getMessage; it is registered from initData and unregistered
     * in onDestroy.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_UPDATE_STATUS":
                    String id = intent.getStringExtra("snapshotDeviceId");
                    // Status for other devices is ignored; a missing snapshotDeviceId yields null,
                    // which never equals deviceId.
                    if (deviceId.equals(id)) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));

                        snapshot = intent.getStringExtra("snapshotMsg");
                        try {
                            // This uses the same parse as getMqttMessage: all seven keys are
                            // required, and a missing one stops the update partway without a
                            // repaint.
                            JSONObject obj = new JSONObject(snapshot);
                            swMdTVo.setPower(obj.getString("power"));
                            swMdTVo.setPower1(obj.getString("power1"));
                            swMdTVo.setPower2(obj.getString("power2"));
                            swMdTVo.setPower3(obj.getString("power3"));
                            swMdTVo.setA_timing1(obj.getString("a_timing1"));
                            swMdTVo.setA_timing2(obj.getString("a_timing2"));
                            swMdTVo.setA_timing3(obj.getString("a_timing3"));
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "update_select_video":
                    // Copies the four video fields onto the existing equipVo in place rather than
                    // replacing it, so the vdodid passed to the settings page follows the newest
                    // selection.
                    EquipmentVo equipmentVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    equipVo.setVdonm(equipmentVo.getVdonm());
                    equipVo.setVdovalidatecode(equipmentVo.getVdovalidatecode());
                    equipVo.setVdodid(equipmentVo.getVdodid());
                    equipVo.setVdochannelno(equipmentVo.getVdochannelno());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }
}
