/*
 * Screen for a timed on/off switch: it shows the device's power state and a countdown, and sends
 * power and countdown commands. initArgs reads the intent extras and builds the MQTT topic filter,
 * initView binds views and registers with EventBus, and initData loads state over HTTP and
 * subscribes to the topic, so initArgs must run before initData. Device state arrives from two
 * sources: the detail request, and MQTT messages delivered through EventBus on the main thread.
 * Both write the shared fields kgStatus, kgSwitch, a_timing and xx1, then call setData to redraw.
 * Bottom-button taps flip kgSwitch or pick minutes and post them through control, which undoes a
 * failed power flip.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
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

/**
 * 时控定时开关
 */
public class DevSwitCZLSDActivity extends DevBaseActivity {
    @Bind(R.id.img_quan)
    ImageView img_quan;
    @Bind(R.id.ds_tv)
    TextView ds_tv;
    @Bind(R.id.open_cl)
    ConstraintLayout open_cl;
    @Bind(R.id.close_rl)
    RelativeLayout close_rl;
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
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.order_lr)
    LinearLayout order_lr;
    @Bind(R.id.ds_lr)
    LinearLayout ds_lr;
    @Bind(R.id.power_lr)
    LinearLayout power_lr;
    @Bind(R.id.ds_iv)
    ImageView ds_iv;
    @Bind(R.id.order_iv)
    ImageView order_iv;
    @Bind(R.id.power_iv)
    ImageView power_iv;
    @Bind(R.id.ds_lr_tv)
    TextView ds_lr_tv;
    @Bind(R.id.order_tv)
    TextView order_tv;
    @Bind(R.id.power_tv)
    TextView power_tv;

    private String deviceId;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    private String snapshot;
    /**
     * Last power value reported by the device, from the extra, the detail request or an MQTT
     * message; setData picks the top background from it.
     */
    private String kgStatus;
    /**
     * Power value this screen sends. A power tap flips it before the request, a failure flips it
     * back, and device reports overwrite it. It starts at "0" unless both the snapshot and
     * kgStatus extras are non-blank.
     */
    private String kgSwitch = "0";
    /**
     * Countdown length in minutes as text; "" or "0" means no countdown is shown.
     */
    private String a_timing = "";
    private String xx1 = "";
    /**
     * MQTT filter smt/<deviceId>/#, used to subscribe, to unsubscribe and to match incoming
     * topics.
     */
    private String myTopic = "";
    /**
     * Cleared after an accepted power command and set again by the next MQTT message; while it is
     * false, setData hides the countdown text.
     */
    private Boolean canChange = true;
    /**
     * Minutes chosen in the picker, read by control for the a_timing1 command.
     */
    private int min;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot) && !StringUtils.isBlank(kgStatus)) {
            kgSwitch = kgStatus;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_swit_czlsd);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //设置是否显示分享和设置
        setShareVis(true);
        //设置我的分享显示{0:不能分享,1:可以分享}
        String owner = equipVo.getOwner();
        // A blank or missing owner hides the share button just as any value other than "1" does.
        if (!StringUtils.isBlank(owner)) {
            if (owner.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the cached equipment whenever an EquipmentVo is posted on the bus, so the settings
     * and weekly screens opened later, and the offline check for ds_lr, use the latest copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("tester:::device++  " + message.toString());
        try {
            // The message's string form is parsed as a JSON object. power is required, so a
            // message without it throws before any field changes and is only logged.
            JSONObject dataJson = new JSONObject(message.toString());
            kgStatus = dataJson.getString("power");
            // optString yields "" for a missing a_timing1 or xx1, which setData treats as no
            // countdown and as a hidden weekly button.
            a_timing = dataJson.optString("a_timing1");
            try {
                xx1 = dataJson.optString("xx1");
            } catch (Exception e) {

            }
            kgSwitch = kgStatus;
            // A device report ends the wait started by an accepted power command, letting the
            // countdown show again.
            canChange = true;
            setData();
        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the sound that playSoundAndVibrate plays on each power tap.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        // onResume subscribes again each time the screen returns to the front; onDestroy drops the
        // subscription.
        MqttService.subscribe(myTopic);
    }

    private void setData() {
        // The background follows the device-reported kgStatus, while the countdown wording below
        // follows kgSwitch, which may hold a flipped value the device has not confirmed yet.
        if (kgStatus.equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.switch_qp1_week_top_bg_c);
        } else {
            top_rl.setBackgroundResource(R.mipmap.switch_qp1_week_top_bg_o);
        }
        // The weekly-schedule button is shown only when xx1 is "1".
        if (!StringUtils.isBlank(xx1)) {
            if (xx1.equals("1")) {
                order_lr.setVisibility(View.VISIBLE);
            } else {
                order_lr.setVisibility(View.GONE);
            }
        } else {
            order_lr.setVisibility(View.GONE);
        }
        // Worked example: a_timing "90" gives hor 1 and min 30, so "1h30min"; "60" gives "1h";
        // "45" gives "45min". The local min shadows the picker field and leaves it untouched.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0") && canChange) {
            String time = "";
            int hor = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            if (hor == 0) {
                time = min + "min";
            } else {
                if (min == 0) {
                    time = hor + "h";
                } else {
                    time = hor + "h" + min + "min";
                }
            }
            // kgSwitch "0" words the countdown as switching on when it ends (后开); any other value
            // words it as switching off (后关).
            if (kgSwitch.equals("0")) {
                ds_tv.setText("定时: " + time + "后开");
            } else {
                ds_tv.setText("定时: " + time + "后关");
            }
            ds_tv.setVisibility(View.VISIBLE);
        } else {
            ds_tv.setText("定时:    ");
            ds_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all three bottom buttons to their idle icons and gray text, so the caller can
     * highlight only the tapped one.
     */
    public void bomBtnClear() {
        ds_iv.setBackgroundResource(R.mipmap.therm_ktdn1_order);
        order_iv.setBackgroundResource(R.mipmap.switch_qp1_week);
        power_iv.setBackgroundResource(R.mipmap.therm_ktdn1_power);
        ds_lr_tv.setTextColor(Color.parseColor("#555454"));
        order_tv.setTextColor(Color.parseColor("#555454"));
        power_tv.setTextColor(Color.parseColor("#555454"));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering happen before super.onDestroy, so no further MQTT or
        // EventBus delivery reaches the finished screen.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.share_btn,
            R.id.order_lr, R.id.ds_lr, R.id.power_lr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent settingIntent = new Intent(this, DeviceSettingActivity.class);
                settingIntent.putExtra("deviceId", deviceId);
                settingIntent.putExtra("deviceName", deviceName);
                settingIntent.putExtra("productId", productId);
                settingIntent.putExtra("equipVo", equipVo);
                startActivity(settingIntent);
                break;
            case R.id.share_btn:
                Intent shareintent = new Intent(this, DeviceShareActivity.class);
                shareintent.putExtra("deviceId", deviceId);
                startActivity(shareintent);
                break;
            case R.id.order_lr:
                bomBtnClear();
                order_iv.setBackgroundResource(R.mipmap.switch_qp1_week_lig);
                order_tv.setTextColor(Color.parseColor("#c5a661"));
                Intent intent_order = new Intent(DevSwitCZLSDActivity.this, WeekDsActivity.class);
                intent_order.putExtra("deviceId", deviceId);
                intent_order.putExtra("equipvo", equipVo);
                startActivity(intent_order);
                break;
            case R.id.ds_lr:
                bomBtnClear();
                ds_iv.setBackgroundResource(R.mipmap.switch_qp1_order_lig);
                ds_lr_tv.setTextColor(Color.parseColor("#c5a661"));
                // An offline device (isonline "0") keeps the highlight but gets no picker; with no
                // cached equipment the picker still opens.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }
                SlideNumBottomPopup slideTime = new SlideNumBottomPopup(this,24,60);
                slideTime.setAdjustInputMethod(true);
                slideTime.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedBeforeItem, int selectedAfterItem) {
                        KLog.d("选择" + selectedBeforeItem + "====" + selectedAfterItem);
                        // selectedBeforeItem counts 60 minutes each: picks of 1 and 30 give min
                        // 90, which is sent as {"a_timing1":90}.
                        min = selectedBeforeItem*60 + selectedAfterItem;
                        control("2");
                    }
                });
                slideTime.showPopupWindow();
                break;
            case R.id.power_lr:
                bomBtnClear();
                power_iv.setBackgroundResource(R.mipmap.switch_qp1_pow_lig);
                power_tv.setTextColor(Color.parseColor("#c5a661"));
                // 开关
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                control("1");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-key JSON command and posts it with the device id. Flag "1" sends power from
     * kgSwitch and flag "2" sends a_timing1 from min; the values go in unquoted, e.g. {"power":1}.
     * Any other flag posts an empty cmd.
     */
    private void control(final String flag) {
        String cmd = "";
        switch (flag) {
            case "1":
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "2":
                cmd = "{\"a_timing1\":" + min + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Only a response code of 10000 takes the accepted branch. Any other code, or a
                // transport error, shows an error dialog and undoes a power flip.
                if (responseVo.getCode() == 10000) {
                    if (flag.equals("1")) {
                        // After an accepted power change, the countdown text stays hidden until
                        // the device's next MQTT report.
                        canChange = false;
                    }
                    setData();
                } else {
                    revertKgSwitch(flag);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertKgSwitch(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Flipping again restores the value kgSwitch had before the tap; a timer command (flag "2")
     * leaves nothing to undo.
     */
    private void revertKgSwitch(String flag) {
        if ("1".equals(flag)) {
            if ("0".equals(kgSwitch)) {
                kgSwitch = "1";
            } else if ("1".equals(kgSwitch)) {
                kgSwitch = "0";
            }
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog closes only when the code is 10000; otherwise it is replaced by the
        // error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The body is read twice: _ResponseVo supplies the code and message, and a
                        // raw JSONObject supplies data. power and a_timing1 are required; if
                        // either is missing, the empty catch ends the handler without setData,
                        // though kgStatus may already be updated.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        kgStatus = jsonObject.getString("power");
                        a_timing = jsonObject.getString("a_timing1");
                        try {
                            // xx1 is optional; when it is absent, its previous value stays.
                            xx1 = jsonObject.getString("xx1");
                        } catch (Exception e) {

                        }
                        // A blank power keeps the existing kgSwitch.
                        if (!StringUtils.isBlank(kgStatus)) {
                            kgSwitch = kgStatus;
                        }
                        setData();
                    } catch (JSONException e) {

                    }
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
        MqttService.subscribe(myTopic);
        // A non-empty TitleName preference is consumed once: it is cleared, shown as the title and
        // kept in deviceName for later intents.
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }
}
