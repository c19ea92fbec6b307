/*
 * Shows and controls one device's power and countdown timer. It loads the device state over HTTP,
 * keeps that state current from MQTT messages delivered through EventBus, and sends power and
 * timer commands back over HTTP. initArgs reads the intent extras and builds the topic filter that
 * initData and onResume subscribe to and onDestroy drops. httpDeviceDetail and getMqttMessage both
 * fill kgStatus, a_timing and xx1, then call setData to redraw. onViewClicked flips kgSwitch or
 * opens the timer picker, then calls control, whose callback either redraws or undoes the flip.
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

public class DevSwitchQP1Activity extends DevBaseActivity {


    @Bind(R.id.img_quan)
    ImageView img_quan;
    @Bind(R.id.ds_tv)
    TextView ds_tv;//定时
    @Bind(R.id.open_cl)
    ConstraintLayout open_cl;//开显示
    @Bind(R.id.close_rl)
    RelativeLayout close_rl;//关显示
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
    LinearLayout order_lr;//预约
    @Bind(R.id.ds_lr)
    LinearLayout ds_lr;//定时
    @Bind(R.id.power_lr)
    LinearLayout power_lr;//开关

    @Bind(R.id.ds_iv)
    ImageView ds_iv;
    @Bind(R.id.order_iv)
    ImageView order_iv;
    @Bind(R.id.power_iv)
    ImageView power_iv;//开关图标

    @Bind(R.id.ds_lr_tv)
    TextView ds_lr_tv;
    @Bind(R.id.order_tv)
    TextView order_tv;
    @Bind(R.id.power_tv)
    TextView power_tv;//开关


    private String deviceId;  //设备id
    private String deviceName;  //设备名
    private int productId = 0;
    private String snapshot;
    /**
     * Power value last reported through HTTP or MQTT. setData uses it only to pick the top
     * background.
     */
    private String kgStatus;//开关状态
    /**
     * Power value the next power command sends. It starts at "0" and takes kgStatus whenever a
     * report arrives. Each power tap flips it, and a failed command flips it back. setData also
     * reads it to word the timer text.
     */
    private String kgSwitch = "0";//开关状态
    private String a_timing = "";//定时设置
    /**
     * Total minutes picked in the timer popup, for example 1 h 30 min gives 90. control("2") sends
     * this value.
     */
    private int min;//分钟
    private String xx1 = "";// 预约开关 1是，0否

    private EquipmentVo equipVo;
    /**
     * MQTT topic filter "smt/<deviceId>/#", set in initArgs and empty until then.
     */
    private String myTopic = "";

    /**
     * Set false after a power command succeeds. While false, setData hides the timer text, until
     * the next MQTT message sets it back to true.
     */
    private Boolean canChange = true;


    @Override
    protected void initArgs(Intent intent) {
        this.deviceId = intent.getStringExtra("deviceId");
        this.deviceName = intent.getStringExtra("deviceName");
        this.productId = intent.getIntExtra("productId", 0);
        this.snapshot = intent.getStringExtra("snapshot");
        this.kgStatus = intent.getStringExtra("kgStatus");
        this.equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        // kgSwitch takes the passed status only when a snapshot was passed as well. Otherwise it
        // stays "0" until httpDeviceDetail or MQTT reports a value.
        if (!StringUtils.isBlank(snapshot) && !StringUtils.isBlank(kgStatus)) {
            kgSwitch = kgStatus;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_switch_qp1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);

        // Needs equipVo, which comes from the "equipmentVo" extra. The share button shows only
        // when the owner field is exactly "1".
        String owner = equipVo.getOwner();
        //owner 1
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo eq) {
        // Any EquipmentVo posted on the bus replaces the current one. The timer button's online
        // check then uses it, and so do the settings and week pages it is passed to.
        equipVo = eq;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        // For deviceId abc, the filter smt/abc/# accepts smt/abc and smt/abc/state but not
        // smt/abd/state.
        System.out.println("devlog:::device++  " + msg.toString());
        try {
            // The message's text is parsed as JSON. If "power" is missing, getString throws before
            // any field changes, so the whole message is ignored. A missing a_timing1 or xx1
            // becomes "", which setData treats as timer off and order button hidden.
            JSONObject jsonObject = new JSONObject(msg.toString());
            kgStatus = jsonObject.getString("power");//0 关 1 开
            a_timing  = jsonObject.optString("a_timing1");
            try {
                xx1 = jsonObject.optString("xx1");
            } catch (Exception e) {

            }

            //赋值
            kgSwitch = kgStatus;
            // A fresh report turns the timer text back on after a power command. kgSwitch is also
            // resynced, so the next tap flips the reported value.
            canChange = true;
            setData();


        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the sound that the power button later plays through playSoundAndVibrate.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        //注册订阅
        MqttService.subscribe(myTopic);


    }


    /**
     * Renders from kgStatus, xx1, a_timing and canChange. A null kgStatus shows the on background.
     */
    private void setData() {

        if ("0".equals(kgStatus)) {
            top_rl.setBackgroundResource(R.mipmap.switch_qp1_week_top_bg_c);
        } else {
            top_rl.setBackgroundResource(R.mipmap.switch_qp1_week_top_bg_o);
        }

        //xx1
        if (!StringUtils.isBlank(xx1) && xx1.equals("1")) {
            order_lr.setVisibility(View.VISIBLE);
        } else {
            order_lr.setVisibility(View.GONE);
        }

        //整个定时
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0") || !canChange) {
            ds_tv.setText("定时:    ");
            ds_tv.setVisibility(View.GONE);
        } else {
            // a_timing holds minutes. For example, 90 splits into 1 and 30 and shows 1h30min, 120
            // shows 2h, and 45 shows 45min.
            int hours = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String lastTime ;
            if(hours == 0){
                //没有小时
                lastTime = min + "min";
            }else if(min == 0){
                //没有分
               lastTime = hours + "h";
            }else{
               lastTime =  hours + "h" + min + "min";
            }



            // The suffix follows kgSwitch, not kgStatus. With kgSwitch "0" the text says the
            // device turns on after lastTime; otherwise it says it turns off.
            if (kgSwitch.equals("0")) {
                ds_tv.setText("定时: " + lastTime + "后开");
            } else {
                ds_tv.setText("定时: " + lastTime + "后关");
            }
            ds_tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Resets all three bottom buttons to their plain icon and grey text. Each click case calls
     * this first and then highlights its own button in the accent color, so only one button looks
     * selected.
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
        //移除
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();


    }


    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.share_btn, R.id.order_lr,
            R.id.ds_lr, R.id.power_lr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                //去设置页面
                Intent settingIntent = new Intent(DevSwitchQP1Activity.this, DeviceSettingActivity.class);
                settingIntent.putExtra("deviceId", deviceId);
                settingIntent.putExtra("deviceName", deviceName);
                settingIntent.putExtra("productId", productId);
                settingIntent.putExtra("equipVo", equipVo);
                startActivity(settingIntent);
                break;
            case R.id.share_btn:
                //分享设备
                Intent intent1 = new Intent(DevSwitchQP1Activity.this, DeviceShareActivity.class);
                intent1.putExtra("deviceId", deviceId);
                startActivity(intent1);
                break;


            case R.id.order_lr:
                // The highlight stays after the week page opens, until another bottom button is
                // clicked.
                bomBtnClear();
                order_iv.setBackgroundResource(R.mipmap.switch_qp1_week_lig);
                order_tv.setTextColor(Color.parseColor("#c5a661"));

                //周定时
                Intent weekIntent = new Intent(DevSwitchQP1Activity.this, WeekDsActivity.class);
                weekIntent.putExtra("deviceId", deviceId);
                weekIntent.putExtra("equipvo", equipVo);
                startActivity(weekIntent);


                break;

            case R.id.power_lr:
                bomBtnClear();
                power_iv.setBackgroundResource(R.mipmap.switch_qp1_pow_lig);
                power_tv.setTextColor(Color.parseColor("#c5a661"));

                // Only "0" and "1" flip; any other value is sent unchanged. The flip happens
                // before the request, so revertKgSwitch can undo it: "0" becomes "1", the request
                // fails, and kgSwitch is back to "0".
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }

                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                control("1");
                break;

            case R.id.ds_lr:

                bomBtnClear();
                ds_iv.setBackgroundResource(R.mipmap.switch_qp1_order_lig);
                ds_lr_tv.setTextColor(Color.parseColor("#c5a661"));

                // Only an equipVo whose isonline is "0" blocks the picker; with a null equipVo the
                // picker still opens. The button stays highlighted even when this returns early.
                if (equipVo != null) {
                    if (equipVo.getIsonline().equals("0")) {   //1 在线  0  离线
                        //离线时不能操作
                        return;
                    }
                }

                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int h, int m) {
                        KLog.d("选择" + h + "====" + m);
                        //定时总分钟数
                        min = h * 60 + m;

                        control("2");
                        return;
                    }
                });
                popup.showPopupWindow();
                break;
            default:
                break;

        }
    }

    /**
     * Builds the command JSON by hand with the value unquoted, for example {"power":1} or
     * {"a_timing1":90], and posts it with the device id. Any flag other than "1" or "2" sends an
     * empty cmd.
     */
    private void control(String flag) {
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
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as success. After a power command the background still
                // follows kgStatus, so it changes only when the device reports its new state.
                // Meanwhile canChange hides the timer text.
                if (responseVo.getCode() == 10000) {
                    if (flag.equals("1")) {
                        canChange = false;
                    }
                    setData();
                } else {
                    // On any other code, or on a network error below, the local flip is undone, so
                    // kgSwitch again holds its value from before the tap.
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
     * Reverses the flip made by the power button. Timer commands (flag "2") changed nothing
     * locally, so they are left alone.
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
        // The progress dialog is closed here only on a success code.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);

                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject data = object.getJSONObject("data");
                        // getString throws when power or a_timing1 is missing. The empty catch
                        // then skips setData and keeps any field already assigned. Only xx1 is
                        // optional.
                        kgStatus = data.getString("power");//0 关 1 开
                        a_timing = data.getString("a_timing1");
                        try {
                            xx1 = data.getString("xx1");
                        } catch (Exception e) {

                        }


                        // kgSwitch is overwritten only by a non-blank power value.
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
        //注册订阅
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" preference is used once: it is cleared, then shown as the title
        // and kept as deviceName for the settings page.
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
