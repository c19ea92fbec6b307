/*
 * Shows one switch device and controls its power and a single countdown timer. The device state is
 * held in swMdTVo: it is loaded over HTTP on every resume, then refreshed from MQTT messages on
 * the device's topic and from local status broadcasts. Each of these calls setData to redraw. Taps
 * on the power area or the timer picker change the state locally and post a command; a failed
 * request reverts a power change. The EventBus registration, the broadcast receiver and the MQTT
 * subscription are opened during setup and closed in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class DevSwitchYQS11Activity extends DevBaseActivity implements View.OnClickListener {

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    /**
     * Wildcard topic covering every subtopic of this device, built in initArgs; initData and
     * onResume subscribe to it, so it must be set before them.
     */
    private String myTopic = "";

    /**
     * Timer length in minutes that the "4" command sends; min_two and min_thr feed commands "5"
     * and "6", which no handler here issues.
     */
    private int min_one = 0;
    private int min_two = 0;
    private int min_thr = 0;

    @Bind(R.id.top_rl)
    RelativeLayout top_rl;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting; //设置
    @Bind(R.id.share_btn)
    ImageView share_btn; //分享

    //通断电

    @Bind(R.id.pow_cl)
    ConstraintLayout pow_cl;
    @Bind(R.id.ds_cl)
    ConstraintLayout ds_cl;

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

    /**
     * Null until the first device detail request succeeds; handlers that read it skip their work
     * while it is null.
     */
    private SwMdTVo swMdTVo;
    private EquipmentVo equipVo;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // For a deviceId of abc this gives smt/abc/#, which matches smt/abc and any topic below
        // it.
        myTopic = "smt/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_switch_yqs11);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setShareVis(true);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);

        pow_cl.setOnClickListener(this);
        ds_cl.setOnClickListener(this);

        //是否是自己的
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button; a blank, null or other value
        // hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1"))
            share_btn.setVisibility(View.VISIBLE);
        else
            share_btn.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("vdodid", equipVo.getVdodid());
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("swMdTVo", swMdTVo);
                startActivity(intent);
                break;
            case R.id.pow_cl:
                // Power taps are ignored until the device detail has loaded. The local value is
                // flipped first, so control sends the new state and undoToggle can flip it back if
                // the request fails.
                if (swMdTVo == null)
                    break;
                if (swMdTVo.getPower().equals("1"))
                    swMdTVo.setPower("0");
                else
                    swMdTVo.setPower("1");
                control("0");
                break;
            case R.id.ds_cl:
                // The popup's two selected indices are combined below as hours and minutes.
                SlideNumBottomPopup bottomPopup_01 = new SlideNumBottomPopup(this, 24, 60);
                bottomPopup_01.setAdjustInputMethod(true);
                bottomPopup_01.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);

                        // For example, a first index of 1 and a second of 30 give 1 * 60 + 30 = 90
                        // minutes, sent as a_timing1.
                        min_one = selectedFirstIndex * 60 + selectedSecondIndex;
                        control("4");
                    }
                });
                bottomPopup_01.showPopupWindow();
                break;
            case R.id.share_btn:
                Intent shareIntent = new Intent(this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        //接收到的信息
        System.out.println("devlog:::device++  " + message.toString());
        if (swMdTVo == null)
            return;

        try {
            // Both power and a_timing1 must be present. If a_timing1 is missing, power has already
            // been set when the JSONException is thrown, and the view is not redrawn until the
            // next update.
            JSONObject object = new JSONObject(message.toString());
            swMdTVo.setPower(object.getString("power"));
            swMdTVo.setA_timing1(object.getString("a_timing1"));

            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        this.equipVo = equipmentVo;
    }

    @Override
    protected void initData() {

        tvTitle.setText(deviceName);

        // Registers the status broadcast receiver; it stays registered until onDestroy.
        getMessage();

        // onResume subscribes again, so the topic is requested both at setup and on each resume.
        MqttService.subscribe(myTopic);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isDestroyed = false;

    private void destroy_2() {
        if (isDestroyed) {
            return;
        }

        isDestroyed = true;
    }

    private void setData() {

        // Only "0" counts as off; any other power value draws the on state. getPower must not be
        // null here.
        if (swMdTVo.getPower().equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.swit_yqs122_top_bg_c);
            pwoOneC();
        } else {
            top_rl.setBackgroundResource(R.mipmap.swit_yqs122_top_bg_o);
            pwoOneO();
        }

        // A blank or "0" timer means no countdown, and the off timer icon is shown.
        if(StringUtils.isBlank(swMdTVo.getA_timing1())|| swMdTVo.getA_timing1().equals("0"))
            ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_c);
        else
            ds_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_ds_o);

        // The power state is passed along so the text can say whether the timer will turn the
        // device on or off.
        ds_one_val_tv.setText(getTimeStr(swMdTVo.getPower(), swMdTVo.getA_timing1()));
    }

    public void pwoOneC() {
        // Off state: black English label and the off icon.
        power_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_c);
        power_one_val_e_tv.setTextColor(Color.parseColor("#000000"));
        power_one_val_e_tv.setText("OFF/on");
        power_one_val_c_tv.setText("关闭");
    }

    public void pwoOneO() {
        // On state: red English label and the on icon.
        power_one_iv.setBackgroundResource(R.mipmap.switch_mdalr1_pow_o);
        power_one_val_e_tv.setTextColor(Color.parseColor("#f55f5f"));
        power_one_val_e_tv.setText("ON/off");
        power_one_val_c_tv.setText("开启");
    }

    /**
     * Converts a minute count into hours and minutes, dropping any zero part, and then adds the
     * "后开" suffix when power is "0" and the "后关" suffix otherwise. For example, value "90" gives
     * hour 1 and min 30, so "1小时30分钟"; "120" gives "2小时"; "45" gives "45分钟". A blank or "0" value
     * returns the default text. Any other value must parse as an integer.
     */
    public String getTimeStr(String power, String value){
        String str = "定时功能未开启";

        if(!StringUtils.isBlank(value)&&!value.equals("0")){
            int hour = Integer.valueOf(value) / 60;
            int min = Integer.valueOf(value) % 60;
            if(hour == 0){
                str = min+"分钟";
            }else{
                if(min == 0){
                    str = hour+"小时";
                }else{
                    str = hour+"小时"+min+"分钟";
                }
            }

            if(power.equals("0"))
                str += "后开";
            else
                str += "后关";
        }

        return str;
    }

    @Override
    protected void onDestroy() {
        // The receiver is cleared after unregistering, so this block runs at most once.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }

        // Stops the subscription made in initData and onResume; EventBus is unregistered after it
        // so no message arrives during teardown.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void control(String str) {
        // str picks which field to send. An unknown code leaves cmd empty, and an empty cmd is
        // still posted.
        String cmd = "";

        switch (str) {
            case "0":
                // The stored string is parsed to a number so the JSON carries a bare integer; for
                // example, power "1" gives {"power":1}.
                cmd = "{\"power\":" + Integer.valueOf(swMdTVo.getPower()) + "}";
                break;
            case "1":
                cmd = "{\"power1\":" + Integer.valueOf(swMdTVo.getPower1()) + "}";
                break;
            case "2":
                cmd = "{\"power2\":" + Integer.valueOf(swMdTVo.getPower2()) + "}";
                break;
            case "3":
                cmd = "{\"power3\":" + Integer.valueOf(swMdTVo.getPower3()) + "}";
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

        Map<String, Object> map = new HashMap();
        map.put("did", deviceId);
        map.put("cmd", cmd);

        // Only a response code of 10000 counts as success. Any other code, or a network error,
        // reverts the local change and shows an error dialog; a success leaves the optimistic
        // state in place.
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String data, Call call, Response response) {

                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();

                if (vo.getCode() != 10000) {
                    undoToggle(str);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                undoToggle(str);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only the power toggle is reverted; timer commands keep nothing locally that needs
        // undoing. Flipping again restores the value held before the tap.
        switch (which) {
            case "0": swMdTVo.setPower("1".equals(swMdTVo.getPower()) ? "0" : "1"); break;
            default: break;
        }
    }

    private void httpDeviceDetail() {
        // The progress dialog stays open if the request fails, because it is only closed on
        // success and the error branches replace it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> map = new HashMap();
        map.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String data, Call call, Response response) {

                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);

                if (vo.getCode() == 10000) {
                    closeDialog();

                    // Replaces the whole state object, which discards any local change not yet
                    // confirmed by the device.
                    swMdTVo = JsonUtil.getObjectFromObject(vo.getData(), SwMdTVo.class);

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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device state each time the screen returns, for example after the settings
        // screen.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);

        // A stored rename is read once and then cleared, so it is applied on a single resume only;
        // deviceName is updated too, so the settings screen receives the new name.
        String title = (String) SPUtils.get(this, "TitleName", "");

        if (!"".equals(title)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(title);
            deviceName = title;
        }
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Status broadcasts apply only when their device id matches this page and the state
            // has loaded. They carry the same JSON fields as MQTT messages, and the raw text is
            // kept in snapshot.
            switch (intent.getAction()) {
                case "ACTION_UPDATE_STATUS":
                    String snapshot = intent.getStringExtra("snapshotDeviceId");
                    if (deviceId.equals(snapshot) && swMdTVo != null) {
                        KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                        DevSwitchYQS11Activity.this.snapshot = intent.getStringExtra("snapshotMsg");

                        try {
                            JSONObject object = new JSONObject(DevSwitchYQS11Activity.this.snapshot);
                            swMdTVo.setPower(object.getString("power"));
                            swMdTVo.setA_timing1(object.getString("a_timing1"));

                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case "update_select_video":
                    // Copies only the four video fields into the existing equipVo rather than
                    // replacing it, so its other fields and its owner flag stay unchanged.
                    EquipmentVo vo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
                    equipVo.setVdonm(vo.getVdonm());
                    equipVo.setVdovalidatecode(vo.getVdovalidatecode());
                    equipVo.setVdodid(vo.getVdodid());
                    equipVo.setVdochannelno(vo.getVdochannelno());
                    break;
            }
        }
    };

    private void getMessage() {

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("ACTION_UPDATE_STATUS");
        intentFilter.addAction("update_select_video");
        // Not exported, so only broadcasts from within the app reach this receiver.
        ContextCompat.registerReceiver(this, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
