/*
 * Drives a remote-controlled dehumidifier screen. Device state comes from a detail request on
 * every resume and from MQTT messages on the device's own topic. Both sources parse the same ten
 * JSON keys into string fields and then call setData, which redraws the screen from those strings.
 * The five control buttons change one local field, and Control posts that single key to the
 * control endpoint. The screen is not redrawn at that point; it changes only when the device's
 * state comes back through MQTT or the next detail request. EventBus registration and the MQTT
 * subscription start when the screen is set up and are both removed in onDestroy.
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
import java.util.List;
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
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevHumS3AKTActivity extends DevBaseActivity {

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
     * Only kgSwitch gets an initial value, and initArgs overwrites it with the launch extra.
     * Throughout the class, "0" means powered off and any other value counts as on.
     */
    private String deviceId,deviceName,snapshot,kgStatus,kgSwitch = "0";
    private int productId;
    private String myTopic;

    /**
     * These strings hold the device's last reported values exactly as the JSON gave them. The
     * buttons also write them just before sending a command, so a command always carries the
     * latest local choice.
     */
    private String temperature;
    private String wind;
    private String setHumidity;
    private String a_timing;
    private String mode;
    private String waterFull;
    private String alarm;
    private String defrost;
    private String humidity;
    /**
     * Holds the device record that is passed on to the settings screen. It is replaced whenever an
     * EquipmentVo event arrives.
     */
    private EquipmentVo equipVo;

    @Override
    protected void initArgs(Intent intent) {
        // Reads the launch extras by their keys. deviceId goes into every request and into the
        // MQTT topic.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgSwitch = kgStatus;
        // The trailing # wildcard matches every topic below smt/<deviceId>. For a deviceId of
        // "abc", a topic such as "smt/abc/status" matches this filter.
        myTopic = "smt/"+deviceId+"/#";
        if(!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        addConView(R.layout.activity_dev_hum_s3_akt);
        ButterKnife.bind(this);
        // Registration lets the two @Subscribe methods receive events. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // The embedded newline splits the "current humidity" caption over two lines.
        hum_til_tv.setText("当前\n湿度");
    }

    /**
     * Runs on the main thread, so the assignment never races with the click handler reading
     * equipVo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo data) {
        equipVo = data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage data) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, data.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  "+data.toString());
        // JSONObject.get throws when a key is absent. A message missing any one of the ten keys
        // leaves the fields read before it updated, but setData is not called.
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
                kgSwitch = String.valueOf(jsonObject.get("power"));
                waterFull = String.valueOf(jsonObject.get("waterFull"));
                temperature = String.valueOf(jsonObject.get("temp"));
                setHumidity = String.valueOf(jsonObject.get("setHumi"));
                wind = String.valueOf(jsonObject.get("wind"));
                mode = String.valueOf(jsonObject.get("mode"));
                a_timing = String.valueOf(jsonObject.get("a_timing"));
                alarm = String.valueOf(jsonObject.get("error"));
                humidity = String.valueOf(jsonObject.get("humi"));
                defrost = String.valueOf(jsonObject.get("defrost"));
                // Redraws from all the fields, including any set locally by a button since the
                // last report.
                setData();

        } catch (JSONException e) {
            System.out.println("sunyue::"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // tvTitle shows the launch name here. onResume may later replace it.
        tvTitle.setText(deviceName);
        // Starts listening for this device's reports; onResume subscribes to the same filter
        // again.
        MqttService.subscribe(myTopic);
    }

    /**
     * Converts the stored strings into the screen's labels and visibility. A mode or wind value
     * with no matching branch leaves that label unchanged from its previous text.
     */
    private void setData(){
        // The power flag chooses between the off and on background images for the header and the
        // circle.
        if(kgSwitch.equals("0")){
            top_rl.setBackgroundResource(R.mipmap.hum_apls3_top_bg_c);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
        }else {
            top_rl.setBackgroundResource(R.mipmap.hum_apls3_top_bg_o);
            img_quan.setBackgroundResource(R.mipmap.hum_apls3_cir_o_bg);
        }
        hum_val_tv.setText(humidity);
        temp_val_tv.setText(temperature);
        if(mode.equals("0")){
            mode_val_tv.setText("除湿模式");
        }else if(mode.equals("1")){
            mode_val_tv.setText("送风模式");
        }
        if(wind.equals("0")){
            wind_val_tv.setText("风速: 关闭");
        }else if(wind.equals("1")){
            wind_val_tv.setText("风速: 静音");
        }else if(wind.equals("2")){
            wind_val_tv.setText("风速: 强力");
        }
        // A target humidity of "0" is shown as the "continuous dehumidifying" label, and the unit
        // view is hidden because no number is shown.
        if(setHumidity.equals("0")){
            set_hum_val_tv.setText("连续除湿");
            set_hum_com_tv.setVisibility(View.GONE);
        }else {
            set_hum_val_tv.setText(setHumidity);
            set_hum_com_tv.setVisibility(View.VISIBLE);
        }
        if(defrost.equals("0")){
            defro_val_tv.setText("");
            defro_val_tv.setVisibility(View.GONE);
        }else {
            defro_val_tv.setText("自动除霜");
            defro_val_tv.setVisibility(View.VISIBLE);
        }
        // The status line appears when the tank is full, an error is reported, or both. For
        // example, alarm "2" with waterFull "1" gives the module-fault text, a space, then "tank
        // full".
        if(!waterFull.equals("0") || !alarm.equals("0")){
            String waterStr = "";
            if(alarm.equals("1")){
                waterStr = "盘管温度传感器故障";
            }else if(alarm.equals("2")){
                waterStr = "温湿度模块故障";
            }else if(alarm.equals("3")){
                waterStr = "多故障";
            }
            // The separating space is added for any nonzero alarm, even one with no text of its
            // own.
            if(!alarm.equals("0")){
                waterStr = waterStr+" ";
            }
            if(waterFull.equals("1")){
                waterStr = waterStr + "水箱已满";
            }
            water_val_tv.setVisibility(View.VISIBLE);
            water_val_tv.setText(waterStr);
        }else {
            water_val_tv.setText("");
            water_val_tv.setVisibility(View.GONE);
        }
        // a_timing is a count of minutes. A blank value or "0" hides the timer line.
        if(StringUtils.isBlank(a_timing) || a_timing.equals("0")){
            ds_val_tv.setText("");
            ds_val_tv.setVisibility(View.GONE);
        }else {
            // Splits the minutes into hours and minutes. For example, 90 becomes "1h30min", 120
            // becomes "2h", and 45 becomes "45min". A non-numeric value makes Integer.valueOf
            // throw.
            int a_b = Integer.valueOf(a_timing)/60;
            int a_c = Integer.valueOf(a_timing)%60;
            String a_t = "";
            if(a_b==0){
                a_t = a_c+"min";
            }else {
                if(a_c==0){
                    a_t = a_b+"h";
                }else {
                    a_t = a_b+"h"+a_c+"min";
                }
            }
            // When the device is off, the timer is worded as switching on after the delay; when it
            // is on, as switching off after the delay.
            if(kgSwitch.equals("0")){
                ds_val_tv.setText("定时: "+a_t+"后开");
            }else {
                ds_val_tv.setText("定时: "+a_t+"后关");
            }
            ds_val_tv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.set_hum_lr,R.id.ds_lr,R.id.mode_lr,R.id.wind_lr,
            R.id.power_lr})
    public void onViewClick(View view) {
        // Each control button first resets all five buttons with clearImgSel and then highlights
        // its own icon and label in green. This leaves only the button tapped last highlighted.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("productId",productId);
                intent.putExtra("deviceName",deviceName);
                intent.putExtra("equipVo",equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId",deviceId);
                startActivity(intent1);
                break;
            case R.id.set_hum_lr:
                clearImgSel();
                set_hum_iv.setBackgroundResource(R.mipmap.hum_apls3_hum_light);
                set_hum_tv.setTextColor(Color.parseColor("#738d32"));
                // Target humidity, mode and wind are refused while the device is off. Power and
                // the timer are allowed in either state.
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                }else {
                    SlideCSQBottomPopup bottomPopup = new SlideCSQBottomPopup(this);
                    bottomPopup.setAdjustInputMethod(true);
                    bottomPopup.setOnPickListener(new SlideCSQBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int selectedIndex) {
                            KLog.d("选择" + selectedIndex);
                            // Index 0 is continuous dehumidifying (0); any other index maps to 30
                            // + 5 × index. For example, index 1 gives 35 and index 4 gives 50.
                            int hum = selectedIndex == 0 ? 0 : 30 + 5 * selectedIndex;
                            setHumidity = hum + "";
                            Control("2");
                        }
                    });
                    bottomPopup.showPopupWindow();
                }
                break;
            case R.id.ds_lr:
                clearImgSel();
                ds_iv.setBackgroundResource(R.mipmap.hum_apls3_ds_light);
                ds_tv.setTextColor(Color.parseColor("#738d32"));
                KLog.d("普通定时");
                // The two wheels give hours and minutes. For example, picks of 2 and 15 become 2 ×
                // 60 + 15 = 135 minutes, sent as a_timing.
                SlideNumBottomPopup numBottomPopup = new SlideNumBottomPopup(this, 24, 60);
                numBottomPopup.setAdjustInputMethod(true);
                numBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedIndex1, int selectedIndex2) {
                        KLog.d("选择" + selectedIndex1 + "====" + selectedIndex2);
                        int hl = selectedIndex1 * 60 + selectedIndex2;
                        a_timing = hl + "";
                        Control("4");

                    }
                });
                numBottomPopup.showPopupWindow();
                break;
            case R.id.mode_lr:
                clearImgSel();
                mode_iv.setBackgroundResource(R.mipmap.hum_apls3_mode_light);
                mode_tv.setTextColor(Color.parseColor("#738d32"));
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                }else {
                    List<DevFielVo> mdoeList = new ArrayList<>();
                    // The values "0" and "1" match the mode codes that setData reads back.
                    mdoeList.add(new DevFielVo("0","除湿"));
                    mdoeList.add(new DevFielVo("1","送风"));
                    // The current mode is passed in along with the choices.
                    SlideDevFielPop modePop = new SlideDevFielPop(this,"模式",mode,mdoeList);
                    modePop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                        @Override
                        public void onPick(View view, int position) {
                            mode = mdoeList.get(position).getVal();
                            modePop.dismiss();
                            Control("3");
                        }
                        @Override
                        public void onPicked(int position) {

                        }
                    });
                    modePop.showPopupWindow();
                }
                break;
            case R.id.wind_lr:
                clearImgSel();
                wind_iv.setBackgroundResource(R.mipmap.hum_apls3_wind_light);
                wind_tv.setTextColor(Color.parseColor("#738d32"));
                if(kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                }else {
                    List<DevFielVo> windList = new ArrayList<>();
                    // Only the quiet (1) and strong (2) speeds are offered; "0", the off value
                    // that setData can show, is not.
                    windList.add(new DevFielVo("1","静音"));
                    windList.add(new DevFielVo("2","强力"));
                    SlideDevFielPop windPop = new SlideDevFielPop(this,"风档",wind,windList);
                    windPop.setOnPickListener(new SlideDevFielPop.OnPickListener() {
                        @Override
                        public void onPick(View view, int position) {
                            wind = windList.get(position).getVal();
                            windPop.dismiss();
                            Control("1");
                        }
                        @Override
                        public void onPicked(int position) {

                        }
                    });
                    windPop.showPopupWindow();
                }
                break;
            case R.id.power_lr:
                clearImgSel();
                power_iv.setBackgroundResource(R.mipmap.hum_apls3_power_light);
                power_tv.setTextColor(Color.parseColor("#738d32"));
                // The flag flips locally before the request is sent. Later taps are gated on this
                // new value even if the device has not yet confirmed the change.
                if(kgSwitch.equals("0")){
                    kgSwitch = "1";
                }else {
                    kgSwitch = "0";
                }
                Control("0");
                break;
        }
    }

    /**
     * Returns all five control icons and labels to their grey, unselected look.
     */
    public void clearImgSel(){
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

    /**
     * Sends one setting per request, and the type code chooses which field to send. Values are
     * inserted without quotes, so setHumidity "45" produces {"setHumi":45}. A type outside "0"–"4"
     * leaves cmd empty.
     */
    private void Control(String type){
        String cmd = "";
        switch (type){
            case "0":
                cmd = "{\"power\":"+kgSwitch+"}";
                break;
            case "1":
                cmd = "{\"wind\":"+wind+"}";
                break;
            case "2":
                cmd = "{\"setHumi\":"+setHumidity+"}";
                break;
            case "3":
                cmd = "{\"mode\":"+mode+"}";
                break;
            case "4":
                cmd = "{\"a_timing\":"+a_timing+"}";
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        // The payload is the device id plus the command string, both as form values.
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response,_ResponseVo.class);
                closeDialog();
                // Code 10000 is treated as success. Any other code shows the server's message in
                // an error dialog.
                if(vo.getCode() == 10000){
                    closeDialog();
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes and unregisters before super.onDestroy, so no MQTT event is delivered after
        // the screen is gone.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches the device's full state and applies it the same way as an MQTT report. A progress
     * dialog covers the screen until the reply arrives.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String,Object> map = new HashMap<>();
        map.put("did",deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response,_ResponseVo.class);
                // The state is read from the "data" object, using the same ten keys as the MQTT
                // message.
                if(vo.getCode() == 10000){
                    closeDialog();
                    // Any parse or redraw failure is caught here after the dialog has already
                    // closed, so the screen keeps its previous contents.
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        kgSwitch = String.valueOf(jsonObject.get("power"));
                        waterFull = String.valueOf(jsonObject.get("waterFull"));
                        temperature = String.valueOf(jsonObject.get("temp"));
                        setHumidity = String.valueOf(jsonObject.get("setHumi"));
                        wind = String.valueOf(jsonObject.get("wind"));
                        mode = String.valueOf(jsonObject.get("mode"));
                        a_timing = String.valueOf(jsonObject.get("a_timing"));
                        alarm = String.valueOf(jsonObject.get("error"));
                        humidity = String.valueOf(jsonObject.get("humi"));
                        defrost = String.valueOf(jsonObject.get("defrost"));
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" value is used once and then cleared. It renames both the title
        // and deviceName, so the next settings launch carries the new name.
        String deviceTitleName = (String) SPUtils.get(this,"TitleName","");
        if(!"".equals(deviceTitleName)){
            SPUtils.put(this,"TitleName","");
            tvTitle.setText(deviceTitleName);
            deviceName = deviceTitleName;
        }
    }
}
