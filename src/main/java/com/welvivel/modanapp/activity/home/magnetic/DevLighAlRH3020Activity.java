/*
 * Drives one device's control screen. The launching intent supplies the device id and its starting
 * state. onResume loads device detail over HTTP and then the stored time value through getGetatt.
 * MQTT messages on smt/<deviceId>/# arrive through EventBus and update the power state. Every path
 * ends in setData, the one redraw routine, which reads the shared fields kgStatus, time and pwdVo.
 * The seek bar and the plus/minus buttons change setTime and post it with setGetatt; the two power
 * rows post start and stop requests that carry setTime and the gateway id.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockPwdVo;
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
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevLighAlRH3020Activity extends DevBaseActivity {

    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.top_rl)
    RelativeLayout top_rl;
    @Bind(R.id.power_iv)
    ImageView power_iv;
    @Bind(R.id.power_tv)
    TextView power_tv;
    @Bind(R.id.power_c_iv)
    ImageView power_c_iv;
    @Bind(R.id.power_c_tv)
    TextView power_c_tv;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * "0" selects the off background in setData and any other value the on one. It is set by the
     * intent, by MQTT "power" and by a successful start or stop request.
     */
    private String kgStatus = "0";
    /**
     * Mirrors kgStatus after each update and is read only when Control builds its command.
     */
    private String kgSwitch = "0";
    private EquipmentVo equipVo;
    /**
     * Topic filter built in initArgs. The same value is used to subscribe, unsubscribe and match
     * incoming messages.
     */
    private String myTopic = "";
    /**
     * Mode value, "2" until a detail response or an MQTT message supplies one; Control builds a
     * power command only for "0".
     */
    private String mdsts = "2";
    /**
     * Kept false while the seek bar is being dragged, so server updates do not move the thumb
     * under the user's finger.
     */
    private Boolean canChange = true;

    /**
     * String form of pwdVo's time; tempEnable compares it with the seek bar's bounds.
     */
    private String time;
    private LockPwdVo pwdVo;
    /**
     * The value last chosen on the bar or buttons, sent as "time" by setGetatt and as "sec" by
     * httpAlarm.
     */
    private int setTime = 0;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Example: deviceId "42" gives "smt/42/#", whose # wildcard matches every subtopic under
        // that device.
        myTopic = "smt/" + deviceId + "/#";
        // A blank or missing kgStatus falls back to "0". kgSwitch copies it only when a snapshot
        // was passed; otherwise kgSwitch stays "0".
        if (StringUtils.isBlank(kgStatus)) {
            kgStatus = "0";
        }
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, which looks up the views inside it.
        addConView(R.layout.activity_dev_ligh_al_rh3020);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setShareVis(true);
        discrete.setEnabled(true);
        setShareVisInface(new ShareVisInface() {
            @Override
            public void onShareVis() {
                // Only an owner value of "1" shows the share button. equipVo must already be set
                // from the intent or from getEquipment, because it is dereferenced here.
                String owner = equipVo.getOwner();
                if (!StringUtils.isBlank(owner) && owner.equals("1")) {
                    share_btn.setVisibility(View.VISIBLE);
                } else {
                    share_btn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo event) {
        // Replaces equipVo, so the settings screen and the alarm requests use the newest gateway
        // id.
        this.equipVo = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage event) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, event.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + event.toString());
        try {
            // The message text is parsed as JSON and must contain "power". If it is missing, the
            // JSONException skips the whole update and kgStatus keeps its old value.
            JSONObject jo = new JSONObject(event.toString());
            kgStatus = jo.getString("power");
            try {
                // mdsts is optional; when it is absent the previous mode is kept.
                mdsts = jo.getString("mdsts");
            } catch (Exception e) {
            }
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MqttService.subscribe(myTopic);
        // Loads the sound that the plus and minus buttons play on each step.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        discrete.setNode(1);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int node, float thumbPosOnTick, boolean fromUserTouch) {
                // Dragging only records the value in setTime; nothing is sent until the touch
                // ends.
                int tt = discrete.getProgressByNode(node);
                setTime = tt;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Blocks setData from moving the thumb while the user drags.
                canChange = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChange = true;
                // On release, progress is reset through getProgressByNode of the current progress,
                // then setGetatt posts setTime.
                seekBar.setProgress(seekBar.getProgressByNode(seekBar.getProgress()));
                setGetatt();
            }
        });
    }

    private void setData() {

        top_rl.setBackgroundResource(R.mipmap.ligh_rh3020_top_bg_c);
        top_rl.setBackgroundResource(R.mipmap.ligh_rh3020_top_bg_o);

        // kgStatus "0" picks the off background; any other value, including "1", picks the on one.
        if (kgStatus.equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.ligh_rh3020_top_bg_c);
        } else {
            top_rl.setBackgroundResource(R.mipmap.ligh_rh3020_top_bg_o);
        }

        reduce_ib.setBackgroundResource(R.mipmap.ligh_al_jian);
        add_ib.setBackgroundResource(R.mipmap.ligh_al_add);
        discrete.getBuilder().setProgressTrackColor(Color.parseColor("#474262")).setThumbColor(Color.parseColor("#474262")).setTextColor(Color.parseColor("#474262")).apply();
        discrete.setEnabled(true);
        // tempEnable runs before time is updated below, so it compares against the time from the
        // previous setData call.
        tempEnable();
        // The thumb follows the server value only when no drag is in progress and getGetatt has
        // filled pwdVo at least once.
        if (canChange && pwdVo != null) {
            time = pwdVo.getTime();
            int value = Integer.valueOf(time);
            discrete.setProgressNoNode(value);
        }
    }

    /**
     * Disables both step buttons and shows their greyed images; tempEnable restores them.
     */
    public void tempUnable() {
        add_ib.setEnabled(false);
        add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
        reduce_ib.setEnabled(false);
        reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
    }

    public void tempEnable() {
        add_ib.setEnabled(true);
        reduce_ib.setEnabled(true);
        add_ib.setBackgroundResource(R.mipmap.ligh_al_add);
        reduce_ib.setBackgroundResource(R.mipmap.ligh_al_jian);
        // Example: with a bar maximum of 10 and time "10", both buttons stay enabled but plus
        // shows the greyed image. A time equal to the minimum greys minus instead.
        if (!StringUtils.isBlank(time)) {
            int value = Integer.valueOf(time);
            if (value == (int) discrete.getMax()) {
                add_ib.setBackgroundResource(R.mipmap.therm_ktdn1_add_c);
            } else if (value == (int) discrete.getMin()) {
                reduce_ib.setBackgroundResource(R.mipmap.therm_ktdn1_jian_c);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The topic is released and EventBus unregistered before the base class tears down, so no
        // further messages reach this screen.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.power_lr, R.id.reco_lr, R.id.power_c_lr, R.id.reduce_ib, R.id.add_ib, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.power_lr:
                // clearBtn greys both power rows first, so only the tapped row is highlighted.
                // kgStatus changes only once the request returns success.
                clearBtn();
                power_iv.setImageResource(R.mipmap.lign_rh3020_power_o);
                power_tv.setTextColor(Color.parseColor("#474262"));
                httpAlarm();
                break;
            case R.id.power_c_lr:
                clearBtn();
                power_c_iv.setImageResource(R.mipmap.lign_rh3020_power_c);
                power_c_tv.setTextColor(Color.parseColor("#474262"));
                httpStopAlarm();
                break;
            case R.id.reco_lr:
                Intent intent2 = new Intent(this, LighAlHisActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("deviceName", "声光记录");
                startActivity(intent2);

                break;
            case R.id.reduce_ib:
                // Example: progress 3 with a minimum of 0 becomes 2, is shown on the bar, stored
                // in setTime and posted. At the minimum nothing happens, not even the sound.
                int tt = discrete.getProgress();
                if (tt > discrete.getMin()) {
                    --tt;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(tt);
                    setTime = tt;
                    setGetatt();
                }
                break;
            case R.id.add_ib:
                int rr = discrete.getProgress();
                // Mirror of the minus case: one step up, bounded by the bar's maximum.
                if (rr < discrete.getMax()) {
                    ++rr;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(rr);
                    setTime = rr;
                    setGetatt();
                }
                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;
        }
    }

    public void clearBtn() {
        power_c_iv.setImageResource(R.mipmap.lign_rh3020_power_c_gray);
        power_c_tv.setTextColor(Color.parseColor("#555454"));
        power_iv.setImageResource(R.mipmap.therm_ktdn1_power);
        power_tv.setTextColor(Color.parseColor("#555454"));
    }

    /**
     * Shows a progress dialog and posts the device id. On success it closes the dialog, reads
     * mdsts from the data object, redraws, then chains getGetatt. On a failure code the progress
     * dialog is replaced by an error dialog.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject resInfo;
                        resInfo = new JSONObject(result).getJSONObject("data");
                        try {
                            mdsts = resInfo.getString("mdsts");
                        } catch (Exception e) {
                        }
                        setData();
                        getGetatt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errInfo) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Builds the command from kgSwitch only for mode "0"; for example kgSwitch "1" gives
     * {"power":1}. For any other mode cmd stays the empty string and is still posted.
     */
    private void Control(String mdsts) {
        String json = "";
        switch (mdsts) {
            case "0":
                json = "{\"power\":" + kgSwitch + "}";
                break;
            default:
                break;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("cmd", json);
        HttpUtils.okPost(this, Constants.URL_CONTROL, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (resVo.getCode() != 10000) {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errInfo) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void getGetatt() {
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETATT, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog:::mylis" + result);
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resVo.getCode() == 10000) {
                    // The data object becomes pwdVo, whose time value feeds the seek bar in
                    // setData.
                    pwdVo = JsonUtil.getObjectFromObject(resVo.getData(), LockPwdVo.class);
                    setData();
                    setData();
                } else {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errInfo) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Posts setTime as "time". On success it reloads through getGetatt, so the bar ends up showing
     * what the server stored rather than the local value.
     */
    private void setGetatt() {
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("time", setTime);
        HttpUtils.okPost(this, Constants.URL_SETATT, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog:::mylis" + result);
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resVo.getCode() == 10000) {
                    getGetatt();
                } else {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errInfo) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void httpAlarm() {
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        // act is a fixed 25 and sec carries setTime, the value currently chosen on the bar.
        // equipVo must be non-null to supply the gateway id.
        param.put("act", 25);
        param.put("sec", setTime);
        param.put("gatedid", equipVo.getGateway());
        HttpUtils.okPost(this, Constants.URL_ALARM, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog:::mylis" + result);
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resVo.getCode() == 10000) {
                    ToastShow(resVo.getMsg());
                    // On success the state is marked "1" locally, without waiting for an MQTT
                    // message.
                    kgStatus = "1";
                    kgSwitch = kgStatus;
                    setData();
                } else {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errInfo) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void httpStopAlarm() {
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("gatedid", equipVo.getGateway());
        HttpUtils.okPost(this, Constants.URL_STOP_ALARM, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog:::mylis" + result);
                _ResponseVo resVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (resVo.getCode() == 10000) {
                    ToastShow(resVo.getMsg());
                    // On success the state is marked "0" locally, and the redraw switches to the
                    // off background.
                    kgStatus = "0";
                    kgSwitch = kgStatus;
                    setData();
                } else {
                    sweetDialog(resVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errInfo) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail is reloaded on every return to the screen, and the topic is subscribed again, as
        // initData also does.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName preference is applied to the title and to deviceName, then cleared
        // so it takes effect only once.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
