/*
 * Shows one water dispenser's power, set temperature, set volume, TDS, flow and error, and sends
 * control commands for it. State arrives two ways: an HTTP detail request when the page loads, and
 * MQTT messages delivered through EventBus for the topic filter "smt/<deviceId>/#". Both paths
 * write the same string fields and then call setData to redraw. User actions change a field and
 * call Control, which posts a JSON command and handles the reply. The canChageWD and canChageSL
 * flags stop incoming state from moving a seek bar between the start of a drag and that command's
 * reply, and a failed power command flips kgStatus back.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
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
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Fills the hooks of DevBaseActivity: initArgs reads the launch extras, initView builds the views
 * and listeners, and initData loads state and subscribes.
 */
public class DeviceWaterDisCIXI87Activity extends DevBaseActivity implements View.OnClickListener {

    private String deviceName;
    private String deviceId;
    private int productId;
    private String snapshot;

    //    头部标题
    TextView tvTitle;
    LinearLayout water_bg_lr;
    RelativeLayout open_rl, ly_wd_close;
    //    开机/关机
    TextView tvKG, tvMode;
    ImageButton imgKG, imgCX, imgMode;
    /*
        数据
     */
    private String kgStatus = "0";// 开关状态
    /**
     * MQTT filter "smt/<deviceId>/#", built once in initArgs; the same string is used to
     * subscribe, to unsubscribe and to match incoming messages.
     */
    private String myTopic;
    private String token;
    private String username;
    private String clientId;
    private String liveUrl;
    private EquipmentVo equipVo;
    RelativeLayout lyHead;
    RelativeLayout gifQuan_rl;
    ImageView gifQuan, imgBack, imgSetting;
    PaddTextView tvIntrke;
    TextView tvTds, tvError;
    LinearLayout numberbar_lr, numberbar2_lr;
    IndicatorSeekBar IndicSeekBar1, IndicSeekBar2;//温度和水量
    /**
     * Cleared when the user starts dragging the temperature bar, and set back when a temperature
     * command gets an answer or fails. While it is false, pushed or fetched values never move
     * this bar.
     */
    public boolean canChageWD = true;//能否往下走控制
    /**
     * Same rule for the volume bar: cleared on drag start, restored by the volume command's answer
     * or failure.
     */
    private boolean canChageSL = true;//能否往下走控制
    /**
     * Last known device state, kept as strings produced by String.valueOf over JSON values, so a
     * JSON null becomes the text "null"; the detail request and pushed messages overwrite these
     * fields.
     */
    private String coldTemp;
    private String hotTemp;
    private String tds;
    private String flow;
    private String waterTemp;
    private String setTemp;
    private String error;
    private String mode;
    private String setVolume;
    private String filterSet;
    /**
     * setTemp values in tick order: "3" is tick 0 and "0" is tick 3, so setTemp "1" puts the bar
     * on tick 2.
     */
    String[] temps = {"3", "2", "1", "0"};
    /**
     * setVolume values; a value's index picks the progress number from the water_dis_setVolume2
     * resource array.
     */
    String[] volumns = {"0", "1", "2"};

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        // kgStatus keeps its "0" (off) default unless the extra is non-blank.
        String kgStatusStr = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");


        if (!StringUtils.isBlank(kgStatusStr)) {
            this.kgStatus = kgStatusStr;
        }

        // The trailing "#" matches every subtopic under this device id, e.g. "smt/abc/state" for
        // deviceId "abc".
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }


    /*
        获取控件
     */
    public void findView() {
        water_bg_lr = findViewById(R.id.water_bg_lr);
        imgBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.tvTitle);
        imgSetting = findViewById(R.id.imgSetting);
        lyHead = findViewById(R.id.ly_head);
        gifQuan_rl = findViewById(R.id.gifQuan_rl);
        gifQuan = findViewById(R.id.gifQuan);
        tvIntrke = findViewById(R.id.tvIntrke);

        tvTds = findViewById(R.id.tvTds);
        tvError = findViewById(R.id.tvError);
        numberbar_lr = findViewById(R.id.numberbar_lr);
        numberbar2_lr = findViewById(R.id.numberbar2_lr);

        tvKG = findViewById(R.id.tvKG);
        tvMode = findViewById(R.id.tvMode);
        imgKG = findViewById(R.id.imgKG);
        imgCX = findViewById(R.id.imgCX);
        imgMode = findViewById(R.id.imgMode);
        open_rl = findViewById(R.id.open_rl);
        ly_wd_close = findViewById(R.id.ly_wd_close);

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_water_dis_cixi87);

        findView();
        // Registration lets getEquipment and getMqttMessage receive events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);

        imgMode.setOnClickListener(this);
        imgKG.setOnClickListener(this);
        IndicSeekBar1 = findViewById(R.id.IndicSeekBar1);
        IndicSeekBar2 = findViewById(R.id.IndicSeekBar2);
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChageWD = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The thumb's tick index selects a value from the water_dis_setTemp resource
                // array, so that array needs an entry for every tick. The local array hides the
                // field temps, which setData uses when it maps a value back to a tick.
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                String[] temps = getResources().getStringArray(R.array.water_dis_setTemp);
                setTemp = temps[thumbPosOnTick];
                // canChageWD stays false until Control's reply or error sets it back, so pushes
                // that arrive mid-request do not move the bar.
                Control("3");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosition, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }
        });

        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {
                canChageSL = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                String[] setVolume = getResources().getStringArray(R.array.water_dis_setVolume);
                // Qualified with the class name because the local array of the same name hides the
                // field.
                DeviceWaterDisCIXI87Activity.this.setVolume = setVolume[thumbPosOnTick];
                Control("4");
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosition, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }
        });

    }

    /*
       获取eventBus回调  更新设备信息
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }


    /*
        接收控制回调 推送信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + message.toString());
        try {
            // The whole message text is parsed as one JSON object of device state, not wrapped in
            // a "data" field as in the detail response.
            JSONObject data = new JSONObject(message.toString()
            );
            coldTemp = String.valueOf(data.get("coldTemp"));
            hotTemp = String.valueOf(data.get("hotTemp"));
            tds = String.valueOf(data.get("tds"));
            flow = String.valueOf(data.get("flow"));
            waterTemp = String.valueOf(data.get("waterTemp"));
            mode = String.valueOf(data.get("mode"));
            error = String.valueOf(data.get("error"));
            kgStatus = String.valueOf(data.get("power"));
            setTemp = String.valueOf(data.get("setTemp"));
            setVolume = String.valueOf(data.get("setVolume"));
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /*
         初始化数据
     */
    @Override
    protected void initData() {
        // Needs deviceName and myTopic from initArgs and the views from initView to be set before
        // it runs.
        tvTitle.setText(deviceName);

        String loginInfo = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginInfo)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginInfo, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        username = "com.welvivel.modanapp.ios";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        // The detail request fills the page once; later changes come through the subscription on
        // the next line.
        httpDeviceDetail();//请求详细信息
        MqttService.subscribe(myTopic);

    }


    /**
     * Redraws everything from the state fields. Each bar is moved only while its flag allows it,
     * and all other views are updated every time.
     */
    private void setData() {


        if (canChageWD) {
            // 未匹配到的温度档位回到第一格
            int tick = 0;
            for (int i = 0, l = temps.length; i < l; i++) {
                if (temps[i].equals(setTemp)) {
                    tick = i;
                    break;
                }
            }
            // Gets the matched index and the tick count, 4.
            IndicSeekBar1.setTickNum(tick, temps.length);
        }

        if (canChageSL) {
            String[] setVolume2 = getResources().getStringArray(R.array.water_dis_setVolume2);
            // 未匹配到的水量档位进度为0
            int progress = 0;
            for (int i = 0, l = volumns.length; i < l; i++) {
                if (volumns[i].equals(setVolume)) {
                    // Maps the matched index to the resource entry, e.g. setVolume "2" takes
                    // water_dis_setVolume2[2]; the entry must parse as an int.
                    progress = Integer.valueOf(setVolume2[i]);
                    break;
                }
            }
            IndicSeekBar2.setProgress(progress);
        }

        tvIntrke.setText(flow + "ml");
        tvTds.setText("TDS: " + tds);

        // Only the exact text "0" counts as off; "1" or any other value, "null" included, shows
        // the on state.
        if (kgStatus.equals("0")) {
            water_bg_lr.setBackgroundResource(R.mipmap.water_aux1_bg_c);
            imgKG.setBackgroundResource(R.mipmap.water_aux1_power_bg_c);
            imgMode.setBackgroundResource(R.mipmap.water_dis_mode_c);
            tvMode.setTextColor(getResources().getColor(R.color.text_close_gray3));
            tvKG.setTextColor(getResources().getColor(R.color.text_close_gray));
            ly_wd_close.setVisibility(View.VISIBLE);
            // Hides both bar containers and open_rl while the device is off.
            setDevStatu(View.GONE);
            gifQuan_rl.setBackgroundResource(R.mipmap.water_aux1_cir_ful_c);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
        } else {
            water_bg_lr.setBackgroundResource(R.mipmap.water_aux1_bg_o);
            imgKG.setBackgroundResource(R.mipmap.water_aux1_power_bg_o);
            imgMode.setBackgroundResource(R.mipmap.water_dis_mode);
            tvKG.setTextColor(getResources().getColor(R.color.water_aux1_text_color));
            tvMode.setTextColor(getResources().getColor(R.color.water_aux1_text_color));
            ly_wd_close.setVisibility(View.GONE);
            setDevStatu(View.VISIBLE);
            gifQuan_rl.setBackground(new ColorDrawable(0));
            gifQuan.setImageResource(R.mipmap.water_dis_cir_o_bg);

        }
        tvError.setVisibility(View.INVISIBLE);
        try {
            // An error of "0" leaves the view invisible, but the text is still set from
            // waterDisError[0]; an error of "3" shows the view with entry 3.
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            // error must parse as an int and be a valid index into waterDisError. A null or
            // non-numeric value leaves the error text hidden.
            int errorIndex = Integer.valueOf(error);
            tvError.setText(TimeSource.getInstance().waterDisError[errorIndex]);
        } catch (NullPointerException | NumberFormatException e) {
            tvError.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the two bar containers and the open_rl panel together, so all three share one
     * visibility.
     */
    public void setDevStatu(int visibility) {
        numberbar_lr.setVisibility(visibility);
        numberbar2_lr.setVisibility(visibility);
        open_rl.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        // Drops the topic subscription and EventBus registration made in initData, onResume and
        // initView.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /*
        按钮点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgKG://开关
                // Flips the local value first so Control sends the new state, e.g. "0" becomes "1"
                // and sends {"power":1}. Nothing is redrawn here; the look changes on the next
                // setData.
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;

            case R.id.imgSetting:
                // deviceName may have been replaced by onResume, so the settings page gets the
                // current title.
                Intent intent2 = new Intent(DeviceWaterDisCIXI87Activity.this, DeviceSettingActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("productId", productId);
                intent2.putExtra("deviceName", deviceName);
                intent2.putExtra("equipVo", equipVo);
                startActivity(intent2);
                break;

        }

    }


    /*
       设备控制
    */
    private void Control(String flag) {

        String cmd = "";
        switch (flag) {
            case "0":
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            case "2":  //模式
                cmd = "{\"mode\":" + mode + "}";
                break;
            case "3"://温度
                cmd = "{\"setTemp\":" + setTemp + "}";
                break;
            case "4"://水量
                cmd = "{\"setVolume\":" + setVolume + "}";
                break;
        }

        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(DeviceWaterDisCIXI87Activity.this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responses, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(responses, _ResponseVo.class);
                closeDialog();
                // Any answer, or onError, re-enables pushed updates for the bar that sent the command.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("3")) {
                        canChageWD = true;
                    } else if (flag.equals("4")) {
                        canChageSL = true;
                    }
                } else {
                    if (flag.equals("3")) canChageWD = true;
                    else if (flag.equals("4")) canChageSL = true;
                    // Only a power command is reverted; a failed temperature or volume keeps the
                    // attempted value and bar position until new state arrives.
                    undoToggle(flag);
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (flag.equals("3")) canChageWD = true;
                else if (flag.equals("4")) canChageSL = true;
                undoToggle(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            default: break;
        }
    }


    /*
       获取设备信息
    */
    private void httpDeviceDetail() {

        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("did", deviceId);
        HttpUtils.okPost(DeviceWaterDisCIXI87Activity.this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responses, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(responses, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // Any missing key throws JSONException, which leaves the fields read
                        // before it updated and skips setData.
                        JSONObject data = new JSONObject(responses).getJSONObject("data"
                        );

                        coldTemp = String.valueOf(data.get("coldTemp"));
                        hotTemp = String.valueOf(data.get("hotTemp"));
                        tds = String.valueOf(data.get("tds"));
                        flow = String.valueOf(data.get("flow"));
                        waterTemp = String.valueOf(data.get("waterTemp"));
                        mode = String.valueOf(data.get("mode"));
                        error = String.valueOf(data.get("error"));
                        kgStatus = String.valueOf(data.get("power"));
                        setTemp = String.valueOf(data.get("setTemp"));
                        setVolume = String.valueOf(data.get("setVolume"));
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-10000 code shows the server message and leaves the state fields
                    // unchanged.
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /*
      返回界面时重新订阅并刷新标题
    */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(DeviceWaterDisCIXI87Activity.this, "TitleName", "");

        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
            SPUtils.put(DeviceWaterDisCIXI87Activity.this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
