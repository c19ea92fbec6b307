/*
 * Shows and controls one dehumidifying device: it renders the device's reported state and sends
 * user changes as one-key JSON commands. State arrives by two routes, and both fill the same ten
 * string fields and then call setData to redraw. One route is an HTTP detail request made on each
 * onResume; the other is MQTT messages posted through EventBus and filtered by the device's topic.
 * Clicks change one field locally and pass a type code to Control, which posts the command over
 * HTTP but does not redraw. The screen changes when the next report arrives. EventBus and the MQTT
 * topic are taken in initView, initData and onResume and released in onDestroy.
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
import com.welvivel.modanapp.custom.SlideCSQBottomPopup;
import com.welvivel.modanapp.custom.SlideDevFielPop;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DevFielVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevHumAPLS3Activity extends DevBaseActivity {
    private String deviceId;// 设备id
    private String deviceName;
    private String snapshot;
    private String kgStatus;// 设备开关状态
    private EquipmentVo equipVo;//上个页面传过来的设备信息
    /**
     * Power state as text. Every check in this class treats "0" as off and any other value as on.
     * initArgs replaces this default with the caller's kgStatus.
     */
    private String kgSwitch = "0";//开关，预设
    /**
     * MQTT topic filter built in initArgs; it is used to subscribe, to filter incoming messages
     * and to unsubscribe.
     */
    private String myTopic;
    private int productId;

    @Bind(R.id.img_quan)
    ImageView img_quan;
    @Bind(R.id.mode_val_tv)
    TextView mode_val_tv;
    @Bind(R.id.hum_til_tv)
    TextView hum_til_tv;
    @Bind(R.id.hum_val_tv)
    PaddTextView hum_val_tv;
    @Bind(R.id.hum_comp_tv)
    PaddTextView hum_comp_tv;
    @Bind(R.id.hum_cl)
    ConstraintLayout hum_cl;
    @Bind(R.id.ds_val_tv)
    TextView ds_val_tv;
    @Bind(R.id.wind_val_tv)
    TextView wind_val_tv;
    @Bind(R.id.fm_cl)
    ConstraintLayout fm_cl;
    @Bind(R.id.water_val_tv)
    TextView water_val_tv;
    @Bind(R.id.defro_val_tv)
    TextView defro_val_tv;
    @Bind(R.id.open_cl)
    ConstraintLayout open_cl;
    @Bind(R.id.close_rl)
    RelativeLayout close_rl;
    @Bind(R.id.top_rl)
    RelativeLayout top_rl;

    //标题相关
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

    @Bind(R.id.cen_cen_v)
    View cen_cen_v;
    @Bind(R.id.set_hum_til_tv)
    TextView set_hum_til_tv;
    @Bind(R.id.set_hum_val_tv)
    PaddTextView set_hum_val_tv;
    @Bind(R.id.set_hum_com_tv)
    PaddTextView set_hum_com_tv;
    @Bind(R.id.set_hum_cl)
    ConstraintLayout set_hum_cl;
    @Bind(R.id.temp_til_tv)
    TextView temp_til_tv;
    @Bind(R.id.temp_val_tv)
    PaddTextView temp_val_tv;
    @Bind(R.id.temp_com_tv)
    PaddTextView temp_com_tv;
    @Bind(R.id.temp_cl)
    ConstraintLayout temp_cl;
    @Bind(R.id.cen_cl)
    ConstraintLayout cen_cl;
    @Bind(R.id.cen_bom_line_rl)
    RelativeLayout cen_bom_line_rl;

    @Bind(R.id.set_hum_iv)
    ImageView set_hum_iv;
    @Bind(R.id.set_hum_tv)
    TextView set_hum_tv;
    @Bind(R.id.set_hum_lr)
    LinearLayout set_hum_lr;
    @Bind(R.id.ds_iv)
    ImageView ds_iv;
    @Bind(R.id.ds_tv)
    TextView ds_tv;
    @Bind(R.id.ds_lr)
    LinearLayout ds_lr;
    @Bind(R.id.mode_iv)
    ImageView mode_iv;
    @Bind(R.id.mode_tv)
    TextView mode_tv;
    @Bind(R.id.mode_lr)
    LinearLayout mode_lr;
    @Bind(R.id.wind_iv)
    ImageView wind_iv;
    @Bind(R.id.wind_tv)
    TextView wind_tv;
    @Bind(R.id.wind_lr)
    LinearLayout wind_lr;
    @Bind(R.id.power_iv)
    ImageView power_iv;
    @Bind(R.id.power_tv)
    TextView power_tv;
    @Bind(R.id.power_lr)
    LinearLayout power_lr;

    /**
     * Device values as received. The detail response's "data" object or an MQTT message fills all
     * ten together. a_timing is in minutes, and "0" means no timer. Click handlers overwrite a
     * single field just before sending it.
     */
    private String a_timing;
    private String alarm;
    private String defrost;
    private String humidity;
    private String mode;
    private String setHumidity;
    private String temperature;
    private String waterFull;
    private String wind;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Until the first report arrives, kgStatus from the caller is what the off-state guards in
        // onViewClick check.
        kgSwitch = kgStatus;
        // Example: deviceId "D1" gives "smt/D1/#". The trailing # lets MqttTopic.isMatched accept
        // any subtopic under that device, such as "smt/D1/status".
        myTopic = "smt/" + deviceId + "/#";

        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_hum_apls3);
        // Binding must follow addConView so the layout ids exist; setData and onViewClick use
        // these fields without null checks.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. From here on, EquipmentVo and
        // MqttService.TopicMessage events posted anywhere in the app reach the two @Subscribe
        // methods on the main thread.
        EventBus.getDefault().register(this);
        setShareVis(true);
        hum_til_tv.setText("当前\n湿度");

    }

    /**
     * 订阅方法，接收设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Replaces the equipment from the intent with the latest one posted on EventBus; this is
        // the object handed to the settings screen.
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("tester:::device++  " + mqttMessage.toString());

        JSONObject json = null;
        try {
            // json.get throws JSONException for any absent key. A message lacking "wind", for
            // instance, stops after power, waterFull, temp and setHumi have already been stored,
            // and setData is not called.
            json = new JSONObject(mqttMessage.toString());

            kgSwitch = String.valueOf(json.get("power"));
            waterFull = String.valueOf(json.get("waterFull"));
            temperature = String.valueOf(json.get("temp"));
            setHumidity = String.valueOf(json.get("setHumi"));
            wind = String.valueOf(json.get("wind"));
            mode = String.valueOf(json.get("mode"));
            a_timing = String.valueOf(json.get("a_timing"));
            alarm = String.valueOf(json.get("error"));
            humidity = String.valueOf(json.get("humi"));
            defrost = String.valueOf(json.get("defrost"));

            // Reached only after all ten fields are assigned, and String.valueOf never returns
            // null, so the equals calls in setData see non-null values.
            setData();

        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // onResume subscribes to the same topic again; only onDestroy releases it.
        MqttService.subscribe(myTopic);
    }

    private void setData() {
        if (kgSwitch.equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.hum_apls3_top_bg_c);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
        } else {
            top_rl.setBackgroundResource(R.mipmap.hum_apls3_top_bg_o);
            img_quan.setBackgroundResource(R.mipmap.hum_apls3_cir_o_bg);
        }

        hum_val_tv.setText(humidity);
        temp_val_tv.setText(temperature);

        // A mode other than "0" or "1" leaves the previous mode text on screen; wind outside "0"
        // to "2" behaves the same way.
        if (mode.equals("0")) {//除湿
            mode_val_tv.setText("除湿模式");
        } else if (mode.equals("1")) {//送风
            mode_val_tv.setText("送风模式");
        }

        if (wind.equals("0")) {//关闭
            wind_val_tv.setText("风速: 关闭");
        } else if (wind.equals("1")) {//静音
            wind_val_tv.setText("风速: 静音");
        } else if (wind.equals("2")) {//强力
            wind_val_tv.setText("风速: 强力");
        }

        // A target of "0" means continuous dehumidifying and is shown as text with the companion
        // label hidden. Any other value is shown as the target number with the label visible.
        if (setHumidity.equals("0")) {
            set_hum_val_tv.setText("连续除湿");//连续除湿
            set_hum_com_tv.setVisibility(View.GONE);
        } else {
            set_hum_val_tv.setText(setHumidity);//指定湿度
            set_hum_com_tv.setVisibility(View.VISIBLE);
        }

        if (defrost.equals("0")) {
            defro_val_tv.setText("");
            defro_val_tv.setVisibility(View.GONE);
        } else {
            defro_val_tv.setText("自动除霜");
            defro_val_tv.setVisibility(View.VISIBLE);
        }

        // The status line is hidden only when both flags are "0". Otherwise it joins the error
        // text, a space and the tank text. Error "2" with waterFull "1" gives the module-fault
        // text, a space, then the tank-full text. Error "0" with waterFull "1" gives only the
        // tank-full text.
        if (waterFull.equals("0") && alarm.equals("0")) {
            water_val_tv.setText("");
            water_val_tv.setVisibility(View.GONE);
        } else {
            String err_msg = "";
            if (alarm.equals("1")) {
                err_msg = "盘管温度传感器故障";
            } else if (alarm.equals("2")) {
                err_msg = "温湿度模块故障";
            } else if (alarm.equals("3")) {
                err_msg = "多故障";
            }

            if (!alarm.equals("0")) {
                err_msg += " ";
            }

            if (waterFull.equals("1")) {
                err_msg += "水箱已满";
            }

            water_val_tv.setVisibility(View.VISIBLE);
            water_val_tv.setText(err_msg);
        }

        // Example: a_timing "125" gives h = 2, mum = 5 and "2h5min"; "45" gives "45min"; "120"
        // gives "2h". A blank or "0" value hides the line.
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
            // 定时分钟数拆成小时和分钟显示
            int h = (Integer.valueOf(a_timing)) / 60;
            int mum = (Integer.valueOf(a_timing)) % 60;
            String dshour = "";
            if (h == 0) {
                dshour = mum + "min";
            } else {
                if (mum != 0) {
                    dshour = h + "h" + mum + "min";
                } else {
                    dshour = h + "h";
                }
            }
            // The wording follows the power state: while off, the timer reads as switching on
            // after the delay; while on, as switching off.
            if (kgSwitch.equals("0")) {
                ds_val_tv.setText("定时: " + dshour + "后开");
            } else {
                ds_val_tv.setText("定时: " + dshour + "后关");
            }
            ds_val_tv.setVisibility(View.VISIBLE);
        } else {
            ds_val_tv.setText("");
            ds_val_tv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.set_hum_lr,
            R.id.ds_lr, R.id.mode_lr, R.id.wind_lr, R.id.power_lr})
    public void onViewClick(View view) {
        // Each of the five bottom-bar branches first calls clearImgSel and then lights its own
        // icon and label, so exactly one of those buttons stays highlighted after a click.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent deviceIntent = new Intent(this, DeviceSettingActivity.class);
                deviceIntent.putExtra("deviceId", deviceId);
                deviceIntent.putExtra("productId", productId);
                deviceIntent.putExtra("deviceName", deviceName);
                deviceIntent.putExtra("equipVo", equipVo);
                startActivity(deviceIntent);
                break;
            case R.id.share_btn:
                Intent shareIntent = new Intent(this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
            case R.id.set_hum_lr:
                clearImgSel();
                set_hum_iv.setBackgroundResource(R.mipmap.hum_apls3_hum_light);
                set_hum_tv.setTextColor(Color.parseColor("#738d32"));

                // With the device off, the button is still highlighted but no picker opens. Mode
                // and wind use the same guard; timing has none.
                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                SlideCSQBottomPopup setHumPop = new SlideCSQBottomPopup(this);
                setHumPop.setAdjustInputMethod(true);
                setHumPop.setOnPickListener(new SlideCSQBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int position) {
                        KLog.d("选择" + position);

                        // Position 0 maps to 0 (continuous); any other position p maps to p*5+30,
                        // so position 1 gives 35 and position 6 gives 60.
                        int poVal = 0;
                        if (position == 0) {
                            poVal = 0;
                        } else {
                            poVal = (position * 5 + 30);
                        }
                        setHumidity = poVal + "";
                        Control("2");
                    }
                });
                setHumPop.showPopupWindow();

                break;
            case R.id.ds_lr:
                clearImgSel();
                ds_iv.setBackgroundResource(R.mipmap.hum_apls3_ds_light);
                ds_tv.setTextColor(Color.parseColor("#738d32"));
                KLog.d("普通定时");
                SlideNumBottomPopup hourPop = new SlideNumBottomPopup(this, 24, 60);
                hourPop.setAdjustInputMethod(true);
                hourPop.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int pointHour, int pointMin) {
                        KLog.d("选择" + pointHour + "====" + pointMin);
                        // Stores total minutes, the unit setData splits back into hours and
                        // minutes: 1 h 30 min gives 90.
                        a_timing = (pointHour * 60 + pointMin) + "";
                        Control("4");
                    }
                });
                hourPop.showPopupWindow();
                break;
            case R.id.mode_lr:
                clearImgSel();
                mode_iv.setBackgroundResource(R.mipmap.hum_apls3_mode_light);
                mode_tv.setTextColor(Color.parseColor("#738d32"));

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                ArrayList<DevFielVo> mdoeList = new ArrayList<>();
                mdoeList.add(new DevFielVo("0", "除湿"));
                mdoeList.add(new DevFielVo("1", "送风"));

                // The current mode is handed to the popup together with the two choices, and the
                // pick is read back by position from mdoeList.
                SlideDevFielPop modePop = new SlideDevFielPop(this, "模式", mode, mdoeList);
                modePop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View view, int position) {
                        mode = mdoeList.get(position).getVal();
                        modePop.dismiss();
                        Control("3");
                    }

                    @Override
                    public void onPicked(int picked) {

                    }
                });
                modePop.showPopupWindow();

                break;
            case R.id.wind_lr:
                clearImgSel();
                wind_iv.setBackgroundResource(R.mipmap.hum_apls3_wind_light);
                wind_tv.setTextColor(Color.parseColor("#738d32"));

                if (kgSwitch.equals("0")) {
                    ToastShow("请先打开开关");
                    return;
                }

                ArrayList<DevFielVo> windList = new ArrayList<>();
                // Only 1 and 2 can be picked; setData still displays wind "0" when the device
                // reports it.
                windList.add(new DevFielVo("1", "静音"));
                windList.add(new DevFielVo("2", "强力"));

                SlideDevFielPop windPop = new SlideDevFielPop(this, "风档", wind, windList);
                windPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                    @Override
                    public void onPick(View view, int position) {
                        wind = windList.get(position).getVal();
                        windPop.dismiss();
                        Control("1");
                    }

                    @Override
                    public void onPicked(int picked) {

                    }
                });
                windPop.showPopupWindow();

                break;
            case R.id.power_lr:
                clearImgSel();
                power_iv.setBackgroundResource(R.mipmap.hum_apls3_power_light);
                power_tv.setTextColor(Color.parseColor("#738d32"));

                // Power has no guard. The stored state is flipped before sending, so the next tap
                // toggles from this new value even if the request failed or no report has arrived
                // yet.
                if (kgSwitch.equals("0")) {
                    kgSwitch = "1";
                } else {
                    kgSwitch = "0";
                }

                Control("0");
                break;
            default:
                break;
        }
    }

    //clear所有按钮的样式
    public void clearImgSel() {
        // Resets all five bottom-bar icons and labels to grey; click branches call this before
        // highlighting their own pair.
        set_hum_iv.setBackgroundResource(R.mipmap.hum_apls3_hum_grvy);
        ds_iv.setBackgroundResource(R.mipmap.therm_ktdn1_order);
        mode_iv.setBackgroundResource(R.mipmap.hum_apls3_mode_gray);
        wind_iv.setBackgroundResource(R.mipmap.therm_ktdn1_wind);
        power_iv.setBackgroundResource(R.mipmap.therm_ktdn1_power);

        set_hum_tv.setTextColor(Color.parseColor("#5a5959"));
        ds_tv.setTextColor(Color.parseColor("#5a5959"));
        mode_tv.setTextColor(Color.parseColor("#5a5959"));
        wind_tv.setTextColor(Color.parseColor("#5a5959"));
        power_tv.setTextColor(Color.parseColor("#5a5959"));
    }

    //发送控制信号
    private void Control(String type) {
        // Values are concatenated unquoted, so each field must already hold number text:
        // setHumidity "35" gives {"setHumi":35}. An unlisted type leaves cmd empty, and the
        // request is still sent.
        String cmd = "";
        switch (type) {
            case "0"://power
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1"://wind
                cmd = "{\"wind\":" + wind + "}";
                break;
            case "2"://设置湿度setHumi
                cmd = "{\"setHumi\":" + setHumidity + "}";
                break;
            case "3"://模式
                cmd = "{\"mode\":" + mode + "}";
                break;
            case "4"://a_timing
                cmd = "{\"a_timing\":" + a_timing + "}";
                break;
            default:
                break;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("did", deviceId);
        paramsMap.put("cmd", cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code, as in httpDeviceDetail; any other code shows the
                // server's message in an error dialog.
                if (vo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Local fields changed before the request are not rolled back on failure.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releasing the topic and EventBus before the base teardown stops further messages from
        // reaching setData as the activity goes away.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 加载设备详情（设备数据）
     */
    private void httpDeviceDetail() {

        // The progress dialog stays up until a success response closes it or an error dialog
        // replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, paramsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();

                    JSONObject json = null;
                    try {
                        // Here the values sit under "data", unlike the MQTT payload. A missing key
                        // or wrong type lands in the catch: fields set so far keep their new
                        // values and the screen is not redrawn.
                        json = (new JSONObject(body)).getJSONObject("data");
                        kgSwitch = String.valueOf(json.get("power"));
                        waterFull = String.valueOf(json.get("waterFull"));
                        temperature = String.valueOf(json.get("temp"));
                        setHumidity = String.valueOf(json.get("setHumi"));
                        wind = String.valueOf(json.get("wind"));
                        mode = String.valueOf(json.get("mode"));
                        a_timing = String.valueOf(json.get("a_timing"));
                        alarm = String.valueOf(json.get("error"));
                        humidity = String.valueOf(json.get("humi"));
                        defrost = String.valueOf(json.get("defrost"));
                        setData();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the full state each time the screen comes to the front, then subscribes again;
        // both routes feed setData.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);

        // A non-empty "TitleName" preference is cleared before use, so a new name is applied only
        // once. It goes to both the title bar and deviceName, which the settings screen receives
        // next time.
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
