/*
 * Shows one device's status screen: it displays the device's name and battery value and opens
 * settings, alarm, alarm-record and share screens. initView and initData rely on initArgs having
 * already set equipVo and the topic from the launching intent. Each onResume calls
 * httpDeviceDetail, which on success chains getGettmppass. That call stores the parsed LockPwdVo
 * in pwdVo, and setData writes its battery text. MqttMessage events posted on EventBus trigger
 * another getGettmppass, and the topic subscription and bus registration are released in
 * onDestroy.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceSettingActivity;
import com.welvivel.modanapp.activity.home.DeviceShareActivity;
import com.welvivel.modanapp.activity.home.lock.LockAlarmRecoActivity;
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

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevHelpAlRH6020Activity extends DevBaseActivity {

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
    @Bind(R.id.batt_val_tv)
    PaddTextView batt_val_tv;
    @Bind(R.id.alarm_lr)
    LinearLayout alarm_lr;
    @Bind(R.id.reco_lr)
    LinearLayout reco_lr;

    /**
     * These identifiers come from the launching intent and are passed on to the screens opened in
     * onViewClicked.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    /**
     * Stays "0" unless initArgs receives a non-blank snapshot, in which case it takes the kgStatus
     * value.
     */
    private String kgSwitch = "0";
    private String myTopic = "";
    /**
     * Null until getGettmppass succeeds; setData skips drawing while it is null.
     */
    private LockPwdVo pwdVo;
    private EquipmentVo equipVo;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        // For a deviceId of "42" the topic is "smt/42/#", where the trailing # matches every
        // subtopic under that device.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }

    }




    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_help_al_rh6020);
        ButterKnife.bind(this);
        // Registering here is what lets getEquipment and getMqttMessage receive events; onDestroy
        // unregisters the screen again.
        EventBus.getDefault().register(this);
        setShareVis(true);

            // Only an owner value of exactly "1" shows the share button; a blank value or any
            // other value hides it. equipVo must already be set by initArgs.
            String owner = equipVo.getOwner();
            if (!StringUtils.isBlank(owner) && owner.equals("1")) {//owner = 1 为自己的设备
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getEquipment (EquipmentVo event){
            equipVo = event;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getMqttMessage (MqttMessage message){
            System.out.println("tracer:::device++  " + message.toString());
            try {
                // only refresh when the payload is valid JSON
                JSONObject jsonObject = new JSONObject(message.toString());
                // The refresh fetches pwdVo again over HTTP; values inside the message are not
                // read.
                getGettmppass();
            } catch (JSONException e) {
                System.out.println("tracer::" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        protected void initData () {
            tvTitle.setText(deviceName);
            // onResume subscribes to the same topic again, so the subscription is renewed each
            // time the screen comes back to the foreground.
            MqttService.subscribe(myTopic);
        }

        private void setData () {
            // Until the first successful fetch, the battery view keeps whatever text the layout
            // gave it.
            if (pwdVo != null) {
                batt_val_tv.setText(pwdVo.getBattery());
            }
        }

        @Override
        protected void onDestroy () {
            // Unsubscribing and unregistering before super.onDestroy keeps MQTT and bus events
            // from reaching a destroyed screen.
            MqttService.usSubscribe(myTopic);
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
        }


        @OnClick({R.id.imgBack, R.id.imgSetting, R.id.alarm_lr, R.id.reco_lr, R.id.share_btn})
        public void onViewClicked (View view){
            // Stays null for the back button, which only finishes; every other case builds and
            // starts exactly one screen.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.imgBack:
                    finish();
                    break;
                case R.id.imgSetting://设置
                    intent = new Intent(this, DeviceSettingActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("productId", productId);
                    intent.putExtra("equipVo", equipVo);
                    startActivity(intent);
                    break;
                case R.id.alarm_lr:
                    intent = new Intent(this, AlarmSetActivity.class);
                    intent.putExtra("equipVo", equipVo);
                    startActivity(intent);
                    break;
                case R.id.reco_lr:
                    intent = new Intent(this, LockAlarmRecoActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    // The record screen receives a fixed title string under the deviceName key,
                    // not the device's own name.
                    intent.putExtra("deviceName", "报警记录");
                    startActivity(intent);
                    break;
                case R.id.share_btn:
                    intent = new Intent(this, DeviceShareActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    startActivity(intent);
                    break;
            }
        }

        /**
         * Posts the device id and checks only the response code. On 10000 it closes the progress
         * dialog, redraws with the current pwdVo and chains getGettmppass; any other code shows
         * the server message as an error dialog.
         */
        private void httpDeviceDetail () {
            sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
            Map<String, Object> map = new HashMap<>();
            map.put("did", deviceId);
            HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                    if (vo.getCode() == 10000) {
                        closeDialog();
                        // Exceptions from the redraw or the chained request are printed and
                        // swallowed, leaving the screen as it was.
                        try {
                            setData();
                            getGettmppass();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
         * Fetches the record that carries the battery value; it runs after the device-info request
         * and on each valid MQTT message.
         */
        private void getGettmppass () {
            Map<String, Object> map = new HashMap<>();
            map.put("did", deviceId);
            HttpUtils.okPost(this, Constants.URL_GETTMPPASS, map, new HttpUtils.OnPostCall() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    System.out.println("tracer:::mylis" + result);
                    _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                    // Closed before the code check, so the loading dialog is dismissed on both
                    // outcomes; a failure then shows the server message instead.
                    closeDialog();
                    if (vo.getCode() == 10000) {
                        closeDialog();
                        pwdVo = JsonUtil.getObjectFromObject(vo.getData(), LockPwdVo.class);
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
        protected void onResume () {
            super.onResume();
            // Runs on every return to the foreground, so the battery value is reloaded each time
            // the screen becomes visible.
            httpDeviceDetail();
            MqttService.subscribe(myTopic);
            // A non-empty TitleName preference such as "Kitchen" becomes both the title and
            // deviceName, then is reset to "" so it is applied only once.
            String title = (String) SPUtils.get(DevHelpAlRH6020Activity.this, "TitleName", "");
            if (!"".equals(title)) {
                SPUtils.put(this, "TitleName", "");
                tvTitle.setText(title);
                deviceName = title;
            }
        }

    }
