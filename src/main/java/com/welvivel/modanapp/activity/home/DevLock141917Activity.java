/*
 * Shows the screen of one lock device and sends it an unlock command. Intent extras supply the
 * device id, name, product id and an EquipmentVo, and the id forms an MQTT topic filter that is
 * subscribed in initData and onResume and unsubscribed in onDestroy. MqttService messages and
 * newer EquipmentVo objects arrive through EventBus on the main thread, registered in initView and
 * unregistered in onDestroy. Taps either leave, open the settings or share screens, or post a
 * control request whose did is the equipment's gateway; replies with code 10000 count as success,
 * and others are shown in an error dialog.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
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

public class DevLock141917Activity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.share_btn)
    ImageView share_btn;        //分享

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;


    @Bind(R.id.finger_rv)
    RelativeLayout finger_rv;
    @Bind(R.id.open_lock_rv)
    RelativeLayout open_lock_rv;


    @Bind(R.id.lock_bom_lr)
    LinearLayout lock_bom_lr;

    @Bind(R.id.finger_tv)
    TextView finger_tv;
    @Bind(R.id.open_lock_tv)
    TextView open_lock_tv;

    @Bind(R.id.xss_tv)
    TextView xss_tv;
    @Bind(R.id.zts_tv)
    TextView zts_tv;
    @Bind(R.id.fs_tv)
    TextView fs_tv;

    @Bind(R.id.xss_iv)
    ImageView xss_iv;
    @Bind(R.id.xss_line_iv)
    ImageView xss_line_iv;

    @Bind(R.id.zts_iv)
    ImageView zts_iv;
    @Bind(R.id.zts_line_iv)
    ImageView zts_line_iv;

    @Bind(R.id.fs_iv)
    ImageView fs_iv;
    @Bind(R.id.fs_line_iv)
    ImageView fs_line_iv;


    private String snapshot;
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * Set from the intent and replaced by any EquipmentVo posted on EventBus. Its gateway becomes
     * the did of control requests, and its dvcnm becomes the title on resume.
     */
    private EquipmentVo equipVo;


    /**
     * MQTT topic filter for this device. For example, deviceId "abc" gives "smt/abc/#", where #
     * matches every subtopic below smt/abc.
     */
    private String myTopic = "";

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Built here so initData, onResume and onDestroy all use the same filter string. A null
        // deviceId still yields "smt/null/#" through string concatenation.
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {

            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is added before ButterKnife.bind, which looks the views up by id in it.
        addConView(R.layout.activity_dev_lock141917);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this call the @Subscribe methods receive
        // nothing.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        finger_rv.setOnClickListener(this);
        open_lock_rv.setOnClickListener(this);
        setShareVis(true);
        String owner = equipVo.getOwner();
        // Any owner other than exactly "1" hides the share button.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
        // Alpha 235 out of 255 makes the bottom bar's background about 92% opaque.
        lock_bom_lr.getBackground().setAlpha(235);
    }


    /**
     * Applies one font loaded from the app's assets to the title and the five labels.
     */
    public void initFont() {
        //pingfang_medium
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvTitle.setTypeface(tf);
        finger_tv.setTypeface(tf);
        open_lock_tv.setTypeface(tf);
        xss_tv.setTypeface(tf);
        zts_tv.setTypeface(tf);
        fs_tv.setTypeface(tf);
    }

    /**
     * Runs on the main thread for every EquipmentVo posted on the default bus, so the latest one
     * replaces the copy taken from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }

    /**
     * MqttTopic.isMatched takes the filter first and the concrete topic second. For example,
     * "smt/abc/#" matches "smt/abc/lock/state" but not "smt/xyz/lock/state".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            // The payload has to parse as a JSON object; a parse failure is only logged, and
            // setData is skipped.
            JSONObject jsonObject = new JSONObject(message.toString());
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        // Uses the same filter string that onResume subscribes again and onDestroy unsubscribes.
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether gaining or losing focus, so the margins are
        // recomputed and set each time. Measured widths are read here because they are 0 until the
        // views have been laid out.
        super.onWindowFocusChanged(hasFocus);
        // Two thirds of each icon's measured width, with float division before the int cast. An
        // xss_iv width of 90 gives 90/3 = 30.0, times 2 = 60 px.
        final int marR1 = (int) (((float) xss_iv.getMeasuredWidth() / 3) * 2);
        final int marR2 = (int) (((float) zts_iv.getMeasuredWidth() / 3) * 2);
        final int marR3 = (int) (((float) fs_iv.getMeasuredWidth() / 3) * 2);

        // Posting defers the change to the view's queue. The line gets the icon-derived right
        // margin, and the label gets half its own width; a label 51 px wide gets 25 px because of
        // integer division.
        xss_line_iv.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) xss_line_iv.getLayoutParams();
                layoutParams.rightMargin = marR1;
                xss_line_iv.setLayoutParams(layoutParams);

                int measuredWidth = xss_tv.getMeasuredWidth();
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) xss_tv.getLayoutParams();
                layoutParams1.rightMargin = measuredWidth / 2;
                xss_tv.setLayoutParams(layoutParams1);

            }
        });
        // Same steps for the zts icon, line and label.
        zts_line_iv.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) zts_line_iv.getLayoutParams();
                layoutParams.rightMargin = marR2;
                zts_line_iv.setLayoutParams(layoutParams);

                int measuredWidth = zts_tv.getMeasuredWidth();
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) zts_tv.getLayoutParams();
                layoutParams1.rightMargin = measuredWidth / 2;
                zts_tv.setLayoutParams(layoutParams1);

            }
        });
        // Same steps for the fs icon, line and label.
        fs_line_iv.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fs_line_iv.getLayoutParams();
                layoutParams.rightMargin = marR3;
                fs_line_iv.setLayoutParams(layoutParams);

                int measuredWidth = fs_tv.getMeasuredWidth();
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) fs_tv.getLayoutParams();
                layoutParams1.rightMargin = measuredWidth / 2;
                fs_tv.setLayoutParams(layoutParams1);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering before super.onDestroy leaves no MQTT topic or bus
        // registration tied to this finished activity.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Forwards the current equipVo, so settings receives any newer EquipmentVo that
                // came from the bus rather than the intent's copy.
                Intent it = new Intent(this, DeviceSettingActivity.class);
                it.putExtra("deviceId", deviceId);
                it.putExtra("deviceName", deviceName);
                it.putExtra("productId", productId);
                it.putExtra("equipVo", equipVo);
                startActivity(it);
                break;

            case R.id.open_lock_rv:
                // The toast appears before the request is sent, on every unlock tap.
                ToastShow("开锁之前,请先打开指纹盖");
                Control("0");
                break;

            case R.id.share_btn:
                Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;


        }
    }

    /**
     * type   0开锁
     *
     * @param type
     */
    private void Control(String type) {
        // Any type other than "0" leaves cmd as the empty string, and the request is still posted
        // with it.
        String cmd = "";
        Map<String, Object> map = new HashMap<String, Object>();
        switch (type) {
            case "0":
                // The inner map, with keys targetAddr and unlock, is serialized to a JSON string.
                // That string is then sent as the value of cmd, so it travels as text nested
                // inside the outer request.
                map.put("targetAddr", deviceId);
                map.put("unlock", "1");
                cmd = JsonUtil.getJsonString(map);
                break;

        }
        Map<String, Object> map2 = new HashMap<>();
        // The request is addressed to the equipment's gateway id, while the lock itself is named
        // by targetAddr inside cmd.
        map2.put("did", equipVo.getGateway());
        map2.put("cmd", cmd);


        HttpUtils.okPost(this, Constants.URL_CONTROL, map2, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code, and its message is toasted; any other code shows the
                // server's message in an error dialog.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    ToastShow(vo.getMsg());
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
     * 获取设备详情,获取设备状态
     */
    private void httpDeviceDetail() {
        // Asks the server for this device by its id. Code 10000 only calls setData, while a
        // network failure or any other code shows an error dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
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

    private void setData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again each time the screen returns to the foreground, using the same filter
        // as initData.
        MqttService.subscribe(myTopic);
        /**
         * 重新从后台到前台,判断是否存在名称
         */
        if (!"".equals(equipVo.getDvcnm())) {
            // Only an exactly empty name is skipped. Otherwise the stored TitleName is reset to
            // empty and the title shows equipVo's name.
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(equipVo.getDvcnm());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
