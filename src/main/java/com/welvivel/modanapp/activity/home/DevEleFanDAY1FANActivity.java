/*
 * Shows and controls one fan-type device. Its state first comes from intent extras, then from an
 * HTTP device-detail request, and afterwards from MQTT messages delivered through EventBus. Each
 * source writes the same string fields (power, shake, cool, level, mode, a_timing, temp) and then
 * calls setData, which repaints the controls from those fields. A tap changes a field locally and
 * posts a one-key JSON command through Control, but the tap itself does not repaint, so the screen
 * changes only when a new detail response or MQTT message arrives. The MQTT topic is subscribed in
 * initData and onResume, and is dropped in onPause only when the activity is finishing.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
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
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The activity is the single click listener for every tappable view, and onClick dispatches on the
 * view id.
 */
public class DevEleFanDAY1FANActivity extends DevBaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in initView fills these fields, so they are null before it runs. They are
     * package-private so the binder in this package can assign them.
     */
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.water_top_rl)
    RelativeLayout water_top_rl;
    @Bind(R.id.ly_bd)
    LinearLayout ly_bd;
    @Bind(R.id.img_bd)
    ImageView img_bd;
    @Bind(R.id.tv_bd)
    TextView tv_bd;
    @Bind(R.id.tv_bd_value)
    TextView tv_bd_value;
    @Bind(R.id.tv_fs)
    TextView tv_fs;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.tv_ds_value)
    TextView tv_ds_value;
    @Bind(R.id.ly_wind)
    LinearLayout ly_wind;
    @Bind(R.id.img_wind)
    ImageView img_wind;
    @Bind(R.id.tv_wind)
    TextView tv_wind;
    @Bind(R.id.ly_kg)
    LinearLayout ly_kg;
    @Bind(R.id.img_kg)
    ImageView img_kg;
    @Bind(R.id.tv_kg)
    TextView tv_kg;
    @Bind(R.id.tv_wind_value)
    TextView tv_wind_value;
    @Bind(R.id.low_lev_ib)
    ImageButton low_lev_ib;
    @Bind(R.id.mid_lev_ib)
    ImageButton mid_lev_ib;
    @Bind(R.id.high_lev_ib)
    ImageButton high_lev_ib;
    @Bind(R.id.water_top_cir_cl)
    ConstraintLayout water_top_cir_cl;
    @Bind(R.id.temp_val_tv)
    TextView temp_val_tv;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.shade_tv)
    TextView shade_tv;
    @Bind(R.id.zcf_cl)
    ConstraintLayout zcf_cl;
    @Bind(R.id.zcf_iv)
    ImageView zcf_iv;
    @Bind(R.id.zrf_cl)
    ConstraintLayout zrf_cl;
    @Bind(R.id.zrf_iv)
    ImageView zrf_iv;
    @Bind(R.id.smf_cl)
    ConstraintLayout smf_cl;
    @Bind(R.id.smf_iv)
    ImageView smf_iv;
    /**
     * deviceId is sent as "did" in every HTTP request and forms the MQTT topic. productId falls
     * back to 0 when the extra is absent.
     */
    private String deviceId;
    private int productId;
    private String deviceName;
    private String snapshot;
    /**
     * kgStatus holds the power value as received. kgSwitch is the working power state: while it
     * equals "0", the shake, wind, timer, level and mode taps are refused, while the power, back,
     * share and settings taps still work.
     */
    private String kgStatus;
    private String kgSwitch;
    /**
     * Timer length in minutes chosen in the popup, read only when Control is called with tag "8".
     */
    private int min;
    private String myTopic = "";
    private EquipmentVo equipVo;

    /**
     * Device state is kept as strings, each "0" until detail or MQTT data arrives. Control
     * converts them with Integer.valueOf, so they must stay decimal integer strings.
     */
    private String shake = "0";
    private String wind = "0";
    private String mode = "0";
    private String a_timing = "0";
    private String cool = "0";
    private String level = "0";
    private String temp = "0";

    /**
     * Starting kgSwitch at "0" makes the screen draw as powered off until real state arrives, and
     * gives the equals checks a value before initArgs runs.
     */
    public DevEleFanDAY1FANActivity() {
        this.kgSwitch = "0";
    }

    @Override
    protected void initArgs(final Intent intent) {
        this.deviceId = intent.getStringExtra("deviceId");
        this.deviceName = intent.getStringExtra("deviceName");
        this.productId = intent.getIntExtra("productId", 0);
        this.snapshot = intent.getStringExtra("snapshot");
        this.kgStatus = intent.getStringExtra("kgStatus");
        this.equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing "/#" is the MQTT multi-level wildcard, so the subscription covers every
        // topic below smt/<deviceId>; for deviceId abc it would match smt/abc/state.
        this.myTopic = "smt/" + this.deviceId + "/#";
        // Only a non-blank snapshot copies kgStatus into kgSwitch. Otherwise power stays "0" until
        // the detail request answers.
        if (!StringUtils.isBlank(this.snapshot)) {
            this.kgSwitch = this.kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(final Bundle bundle) {
        // The layout is added through the base class before binding, since bind needs every listed
        // view to already exist.
        addConView(R.layout.activity_dev_ele_fan_day1fan);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. From here on, both @Subscribe
        // methods receive posted events on the main thread.
        EventBus.getDefault().register(this);
        setShareVis(true);
        this.imgBack.setOnClickListener(this);
        this.imgSetting.setOnClickListener(this);
        this.share_btn.setOnClickListener(this);
        this.ly_bd.setOnClickListener(this);
        this.ly_wind.setOnClickListener(this);
        this.ly_ds.setOnClickListener(this);
        this.ly_kg.setOnClickListener(this);
        this.zcf_cl.setOnClickListener(this);
        this.zrf_cl.setOnClickListener(this);
        this.smf_cl.setOnClickListener(this);
        this.low_lev_ib.setOnClickListener(this);
        this.mid_lev_ib.setOnClickListener(this);
        this.high_lev_ib.setOnClickListener(this);
        // The share button stays visible only when owner is exactly "1". A blank, null or any
        // other value, for example "0", sets it to GONE.
        final String owner = this.equipVo.getOwner();
        if (StringUtils.isBlank(owner) || !owner.equals("1")) {
            this.share_btn.setVisibility(View.GONE);
        } else {
            this.share_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces equipVo with any EquipmentVo posted on EventBus, so a later settings tap forwards
     * the newest copy. It does not repaint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(final EquipmentVo refVo) {
        this.equipVo = refVo;
    }

    /**
     * Each payload must be a JSON object holding all seven keys. getString throws on a missing
     * key, and because fields are assigned one by one, those set before the gap keep their new
     * values while setData is skipped. Numeric JSON values are coerced to strings, so {"level":2}
     * yields "2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(final MqttMessage message) {
        System.out.println("fanlog:::device++  " + message.toString());
        try {
            final JSONObject json = new JSONObject(message.toString());
            this.kgStatus = json.getString("power");
            this.shake = json.getString("shake");
            this.cool = json.getString("cool");
            this.level = json.getString("level");
            this.mode = json.getString("mode");
            this.a_timing = json.getString("a_timing");
            this.temp = json.getString("temp");
            // Copying the reported power into kgSwitch means the device's own state overrides any
            // local power toggle not yet echoed back.
            this.kgSwitch = this.kgStatus;
            this.setData();
        } catch (JSONException e2) {
            System.out.println("fanlog::" + e2.getMessage());
            e2.printStackTrace();
        }
    }

    /**
     * Starts the asynchronous detail request and the subscription, then paints at once with the
     * current fields. The screen therefore shows defaults or intent state until the detail answer
     * calls setData again.
     */
    @Override
    protected void initData() {
        this.tvTitle.setText(this.deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        this.httpDeviceDetail();
        MqttService.subscribe(myTopic);
        setData();
    }

    private void setData() {
        temp_val_tv.setText(temp + "℃");
        // The level buttons and mode icons are reset first on every call. As a result at most one
        // of each ends up highlighted, and none when the value is outside "0"–"2".
        low_lev_ib.setBackgroundResource(R.drawable.cold_ele_fan_normal_bg);
        mid_lev_ib.setBackgroundResource(R.drawable.cold_ele_fan_normal_bg);
        high_lev_ib.setBackgroundResource(R.drawable.cold_ele_fan_normal_bg);
        clearMode();
        // With kgSwitch at "0", the on-state icons revert to their off look and shade_tv is
        // removed from the layout (GONE). The three value texts become INVISIBLE and keep their
        // space. The mode icons stay as reset.
        if (this.kgSwitch.equals("0")) {
            this.water_top_rl.setBackgroundResource(R.mipmap.cold_fan_top_bg_c);
            this.water_top_cir_cl.setBackgroundResource(R.mipmap.cold_fan_top_cir_bg_c);
            this.img_kg.setBackgroundResource(R.mipmap.cold_ele_fan_power_c);
            this.img_bd.setBackgroundResource(R.mipmap.cold_ele_fan_shake_c);
            this.img_wind.setBackgroundResource(R.mipmap.cold_ele_fan_wind_c);
            this.tv_wind.setTextColor(Color.parseColor("#555454"));
            this.tv_bd.setTextColor(Color.parseColor("#555454"));
            this.tv_kg.setTextColor(Color.parseColor("#555454"));
            shade_tv.setVisibility(View.GONE);
            tv_ds_value.setVisibility(View.INVISIBLE);
            tv_wind_value.setVisibility(View.INVISIBLE);
            tv_bd_value.setVisibility(View.INVISIBLE);
        } else {
            // Mode "0", "1" or "2" lights the zcf, zrf or smf icon. Any other value leaves all
            // three in the cleared look.
            switch (this.mode) {
                case "0":
                    zcf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zcf_o);
                    break;
                case "1":
                    zrf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zrf_o);
                    break;
                case "2":
                    smf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_smf_o);
                    break;
            }
            this.water_top_rl.setBackgroundResource(R.mipmap.cold_fan_top_bg_o);
            this.water_top_cir_cl.setBackgroundResource(R.mipmap.cold_fan_top_cir_bg_o);
            this.img_kg.setBackgroundResource(R.mipmap.cold_ele_fan_power_o);
            this.tv_kg.setTextColor(Color.parseColor("#B3D465"));
            // shade_tv carries the swing state text: the on text for "1", and the off text for any
            // other value.
            if (this.shake.equals("1")) {
                this.img_bd.setBackgroundResource(R.mipmap.cold_ele_fan_shake_o);
                this.tv_bd.setTextColor(Color.parseColor("#B3D465"));
                shade_tv.setText("摆头: 开");
            } else {
                this.img_bd.setBackgroundResource(R.mipmap.cold_ele_fan_shake_c);
                this.tv_bd.setTextColor(Color.parseColor("#555454"));
                shade_tv.setText("摆头: 关");
            }
            if (this.cool.equals("1")) {
                this.img_wind.setBackgroundResource(R.mipmap.cold_ele_fan_wind_o);
                this.tv_wind.setTextColor(Color.parseColor("#B3D465"));
            } else {
                this.img_wind.setBackgroundResource(R.mipmap.cold_ele_fan_wind_c);
                this.tv_wind.setTextColor(Color.parseColor("#555454"));
            }
            // Only "0", "1" and "2" select a level button. The others keep the normal background
            // set at the top.
            if (this.level.equals("0")) {
                this.low_lev_ib.setBackgroundResource(R.drawable.cold_ele_fan_lev_sel_bg);
            } else if (this.level.equals("1")) {
                this.mid_lev_ib.setBackgroundResource(R.drawable.cold_ele_fan_lev_sel_bg);
            } else if (this.level.equals("2")) {
                this.high_lev_ib.setBackgroundResource(R.drawable.cold_ele_fan_lev_sel_bg);
            }
            tv_ds_value.setVisibility(View.VISIBLE);
            tv_wind_value.setVisibility(View.VISIBLE);
            tv_bd_value.setVisibility(View.VISIBLE);
            shade_tv.setVisibility(View.VISIBLE);
        }

        // The timer block runs whether power is on or off. A blank or "0" a_timing hides time_tv
        // and greys the timer icon.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")) {
            time_tv.setText("");
            time_tv.setVisibility(View.GONE);
            tv_ds.setTextColor(Color.parseColor("#555454"));
            img_ds.setBackgroundResource(R.mipmap.cold_ele_fan_time_c);
        } else {
            // a_timing is in minutes: h is the whole hours and s the leftover minutes, and a zero
            // part is dropped. For example, "90" gives 1h30min, "120" gives 2h and "45" gives
            // 45min. Non-numeric text makes Integer.valueOf throw.
            final int h = Integer.valueOf(a_timing) / 60;
            final int s = Integer.valueOf(a_timing) % 60;
            String strTime = "";
            if (h > 0) {
                strTime += h + "h";
            }
            if (s > 0) {
                strTime += s + "min";
            }
            time_tv.setText("定时: " + strTime);
            time_tv.setVisibility(View.VISIBLE);
            tv_ds.setTextColor(Color.parseColor("#B3D465"));
            img_ds.setBackgroundResource(R.mipmap.cold_ele_fan_time_o);
        }
    }

    /**
     * Returns all three mode icons to their unselected image. setData calls this before lighting
     * the current mode.
     */
    public void clearMode() {
        zcf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zcf_c);
        zrf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_zrf_c);
        smf_iv.setBackgroundResource(R.mipmap.ele_fan_zb2bat_smf_c);
    }

    /**
     * The topic is dropped only when finishing, so opening settings or share keeps the
     * subscription, and onResume subscribes again on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            MqttService.usSubscribe(myTopic);
        }
    }
    /**
     * Unregistering before super.onDestroy stops EventBus from delivering events to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Most branches need power on: otherwise they show a toast asking to switch the device on and
     * return without sending anything. Toggles change the local field first and Control reads the
     * new value, so a shake of "1" becomes "0" and sends {"shake":0}.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.share_btn:
                final Intent intent = new Intent(this, DeviceShareActivity.class);
                intent.putExtra("deviceId", this.deviceId);
                this.startActivity(intent);
                break;
            case R.id.imgSetting:
                final Intent intent32 = new Intent(this, DeviceSettingActivity.class);
                intent32.putExtra("deviceId", this.deviceId);
                intent32.putExtra("deviceName", this.deviceName);
                intent32.putExtra("productId", this.productId);
                intent32.putExtra("equipVo", this.equipVo);
                this.startActivity(intent32);
                break;
            case R.id.ly_bd:
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                if (this.shake.equals("1")) {
                    this.shake = "0";
                } else {
                    this.shake = "1";
                }
                this.Control("2");
                break;
            case R.id.ly_wind:
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                if (this.cool.equals("1")) {
                    this.cool = "0";
                } else {
                    this.cool = "1";
                }
                this.Control("9");
                break;
            case R.id.ly_ds:
                // When equipVo reports isonline "0", a timer tap is ignored silently, before the
                // power check.
                if(equipVo!=null && equipVo.getIsonline().equals("0")){
                    return;
                }
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 8, 60, 31);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int min) {
                        KLog.d("选择" + hour + "===="+min);
                        // The picked hours and minutes are combined into total minutes before
                        // sending: hour 1 and min 30 give 90, sent as a_timing.
                        DevEleFanDAY1FANActivity.this.min = hour * 60 + min;
                        DevEleFanDAY1FANActivity.this.Control("8");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            // The power toggle is never gated. "0" becomes "1", and any other value becomes "0".
            case R.id.ly_kg:
                if (this.kgSwitch.equals("0")) {
                    this.kgSwitch = "1";
                } else {
                    this.kgSwitch = "0";
                }
                this.Control("1");
                break;
            case R.id.low_lev_ib:
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                this.level = "0";
                this.Control("10");
                break;
            case R.id.mid_lev_ib:
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                this.level = "1";
                this.Control("10");
                break;
            case R.id.high_lev_ib:
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                this.level = "2";
                this.Control("10");
                break;
            case R.id.zcf_cl: {
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                this.mode = "0";
                this.Control("6");
                break;
            }
            case R.id.zrf_cl: {
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                this.mode = "1";
                this.Control("6");
                break;
            }
            case R.id.smf_cl: {
                if (this.kgSwitch.equals("0")) {
                    this.ToastShow("请先打开开关");
                    return;
                }
                this.mode = "2";
                this.Control("6");
                break;
            }
        }
    }

    /**
     * Builds a one-key JSON command from the tag: "1" power, "2" shake, "6" mode, "8" a_timing,
     * "9" cool and "10" level, each with an integer value. An unknown tag leaves cmd empty, and
     * the request is still posted. It posts did and cmd to URL_CONTROL. Code 10000 closes the
     * dialog, any other code shows the server message, and the local fields are not rolled back.
     */
    private void Control(final String tag) {
        String cmd = "";
        final Map<String, Object> map = new HashMap<>();
        switch (tag) {
            case "1":
                map.put("power", Integer.valueOf(this.kgSwitch));
                cmd = JsonUtil.getJsonString(map);
                break;
            case "2":
                map.put("shake", Integer.valueOf(this.shake));
                cmd = JsonUtil.getJsonString(map);
                break;
            case "6":
                map.put("mode", Integer.valueOf(this.mode));
                cmd = JsonUtil.getJsonString(map);
                break;
            case "8":
                // min is already an int, so it goes in as is. The other values are parsed from
                // their strings.
                map.put("a_timing", this.min);
                cmd = JsonUtil.getJsonString(map);
                break;
            case "9":
                map.put("cool", Integer.valueOf(this.cool));
                cmd = JsonUtil.getJsonString(map);
                break;
            case "10":
                map.put("level", Integer.valueOf(this.level));
                cmd = JsonUtil.getJsonString(map);
                break;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("did", this.deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String s, final Call call, final Response response) {
                final _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                DevEleFanDAY1FANActivity.this.closeDialog();
                if (vo.getCode() == 10000) {
                    DevEleFanDAY1FANActivity.this.closeDialog();
                } else {
                    DevEleFanDAY1FANActivity.this.sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(final Call call, final Response response, final Exception e) {
                DevEleFanDAY1FANActivity.this.sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Shows a progress dialog, then requests device detail. On code 10000 it reads the seven keys
     * from the "data" object, copies power into kgSwitch and repaints. A missing key stops parsing
     * as in getMqttMessage, leaving the fields partly updated and no repaint. Any other code, or a
     * network error, shows an error dialog.
     */
    private void httpDeviceDetail() {
        this.sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        final Map<String, Object> map = new HashMap<>();
        map.put("did", this.deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String s, final Call call, final Response response) {
                final _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    DevEleFanDAY1FANActivity.this.closeDialog();
                    try {
                        final JSONObject json = new JSONObject(s);
                        final JSONObject jsonObject = json.getJSONObject("data");
                        DevEleFanDAY1FANActivity.this.kgStatus = jsonObject.getString("power");
                        DevEleFanDAY1FANActivity.this.shake = jsonObject.getString("shake");
                        DevEleFanDAY1FANActivity.this.cool = jsonObject.getString("cool");
                        DevEleFanDAY1FANActivity.this.level = jsonObject.getString("level");
                        DevEleFanDAY1FANActivity.this.mode = jsonObject.getString("mode");
                        DevEleFanDAY1FANActivity.this.a_timing = jsonObject.getString("a_timing");
                        DevEleFanDAY1FANActivity.this.temp = jsonObject.getString("temp");
                        DevEleFanDAY1FANActivity.this.kgSwitch = DevEleFanDAY1FANActivity.this.kgStatus;
                        DevEleFanDAY1FANActivity.this.setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    DevEleFanDAY1FANActivity.this.sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(final Call call, final Response response, final Exception e) {
                DevEleFanDAY1FANActivity.this.sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Resubscribes on every resume, including the first, which comes right after initData has
     * already subscribed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        // A non-empty TitleName stored through SPUtils updates the title and deviceName. It is
        // then reset to "" so it applies only once.
        String TitleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(TitleName)) {
            SPUtils.put(this, "TitleName", "");
            this.tvTitle.setText(TitleName);
            this.deviceName = TitleName;
        }
    }

}
