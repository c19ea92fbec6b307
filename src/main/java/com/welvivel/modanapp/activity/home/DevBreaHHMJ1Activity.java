/*
 * Shows the live state of one device and sends control commands for it. Launch extras supply the
 * device id, name, power state and an equipment record, and the id forms an MQTT topic filter that
 * initData subscribes to. State arrives from a detail request when the screen opens and from every
 * MQTT message on that topic afterwards. Both sources write the same string fields and call
 * setData to redraw. Taps on the controls change a field locally, and Control posts it to the
 * server as a small JSON command, leaving the redraw to the next state update.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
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
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * Overrides the initArgs, initView and initData hooks of DevBaseActivity. initView depends on
 * equipVo read in initArgs, and initData depends on the topic built there, so they must run in
 * that order.
 */
public class DevBreaHHMJ1Activity extends DevBaseActivity
{
    @Bind(R.id.imgBack)
    ImageView           imgBack;
    @Bind(R.id.tvTitle)
    TextView            tvTitle;
    @Bind(R.id.imgSetting)
    ImageView           imgSetting;

    @Bind(R.id.img_qual)
    ImageView           img_qual;
    @Bind(R.id.ds_tv)
    TextView            ds_tv;
    @Bind(R.id.wind_tv)
    TextView            wind_tv;
    @Bind(R.id.quan_val_tv)
    PaddTextView        quan_val_tv;
    @Bind(R.id.open_cl)
    ConstraintLayout    open_cl;
    @Bind(R.id.close_rl)
    RelativeLayout      close_rl;
    @Bind(R.id.top_rl)
    RelativeLayout      top_rl;
    @Bind(R.id.share_btn)
    ImageView           share_btn;


    @Bind(R.id.dump_val_tv)
    TextView            dump_val_tv;
    @Bind(R.id.fil_life_val_tv)
    TextView            fil_life_val_tv;
    @Bind(R.id.pm_val_tv)
    TextView            pm_val_tv;
    @Bind(R.id.temp_val_tv)
    TextView            temp_val_tv;
    @Bind(R.id.hum_val_tv)
    TextView            hum_val_tv;

    /**
     * Read from the launch extras and replaced whenever an EquipmentVo is posted on the EventBus.
     * It must be non-null by initView, which reads its owner flag.
     */
    private EquipmentVo equipVo;

    private String      deviceId;
    private String      deviceName;
    private int         productId;
    private String      snapshot;

    /**
     * Power state, where "1" is on and "0" is off. The filter reset, fan speed and timer controls
     * refuse to act unless it is "1".
     */
    private String      kgSwitch   = "";
    private String      sleep;
    private String      anion;

    /**
     * Raw strings taken from the server or MQTT JSON. A key missing from a message becomes ""
     * through optString rather than null.
     */
    private String      wind;
    private String      lock;
    private String      pm2dot5;
    private String      airQuality;
    private String      filterPercent;
    private String      filterSet;
    private String      humi;
    private String      temp;
    private String      dump;

    /**
     * a_timing is the running timer in minutes as received, which setData splits into hours and
     * minutes. min is the timer length the user picked, also in minutes, and is sent by
     * Control("4").
     */
    private String      a_timing;
    private int         min;

    /**
     * MQTT topic filter built in initArgs; the trailing # wildcard matches every subtopic under
     * the device.
     */
    private String      myTopic    = "";
    /**
     * Power state handed in by the caller. It seeds kgSwitch and is overwritten with the fetched
     * power value after a detail load.
     */
    private String      kgStatus   = "0";

    /**
     * Runs on the main thread so it can touch views directly. Each known key overwrites its field,
     * so a message carrying only some keys blanks the rest to "". For example, a message without
     * "power" is drawn as off. Text that is not a valid JSON object throws before any field is
     * assigned, so it is logged and the state is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage)
    {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic))
        {
            return;
        }
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        try
        {
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            kgSwitch = jsonObject.optString("power");
            wind = jsonObject.optString("wind");
            pm2dot5 = jsonObject.optString("pm25");
            airQuality = jsonObject.optString("airQuality");
            filterPercent = jsonObject.optString("filterLife");
            try{
                filterSet = jsonObject.optString("filterSet");
            }catch(Exception e){
            }
            a_timing = jsonObject.optString("a_timing");
            temp = jsonObject.optString("temp");
            humi = jsonObject.optString("humi");
            dump = jsonObject.optString("dump");
            setData();
        } catch (JSONException e)
        {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored record with any EquipmentVo posted while registered. The offline check
     * on ds_lr and the extras passed to the settings screen then use this copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo)
    {
        this.equipVo = equipVo;
    }

    @Override
    protected void initArgs(Intent intent_data)
    {
        deviceId = intent_data.getStringExtra("deviceId");
        deviceName = intent_data.getStringExtra("deviceName");
        productId = intent_data.getIntExtra("productId", 0);
        snapshot = intent_data.getStringExtra("snapshot");
        // kgSwitch starts from this value so the power toggle has a starting point before any
        // state arrives.
        kgStatus = intent_data.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent_data.getSerializableExtra("equipmentVo");

        kgSwitch = kgStatus;
        // For example, deviceId "abc" gives "smt/abc/#".
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // The layout must be added before ButterKnife.bind, which looks the ids up in it.
        // Registering with EventBus here lets MQTT messages reach getMqttMessage once initData
        // subscribes the topic.
        addConView(R.layout.activity_dev_brea_hhmj);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button; a null, blank or any other
        // value hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1"))
        {
            share_btn.setVisibility(View.VISIBLE);
        } else
        {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData()
    {
        tvTitle.setText(deviceName);
        // The detail request and the MQTT subscription both overwrite the same fields and call
        // setData, so whichever answers later decides what is shown.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
    }

    /**
     * 设置数据到界面
     */
    private void setData()
    {
        // With power on, the on background is shown and a quality rating is chosen. A pm25 equal
        // to "65535" forces 良; otherwise airQuality "0", "1" and "2" map to 优, 良 and 差. Any other
        // airQuality leaves the previous text and icon.
        if (kgSwitch.equals("1"))
        {
            top_rl.setBackgroundResource(R.mipmap.brea_hhmj_top_bg_o);
            if ("65535".equals(pm2dot5))
            {
                quan_val_tv.setText("良");
                img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_liang);
            } else
            {
                if (airQuality.equals("0"))
                {
                    quan_val_tv.setText("优");
                    img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_you);
                } else if (airQuality.equals("1"))
                {
                    quan_val_tv.setText("良");
                    img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_liang);
                } else if (airQuality.equals("2"))
                {
                    quan_val_tv.setText("差");
                    img_qual.setBackgroundResource(R.mipmap.brea_hhmj_qual_cha);
                }
            }
        } else
        {
            // Power off shows the off background and a neutral icon but leaves the last quality
            // text in place.
            top_rl.setBackgroundResource(R.mipmap.brea_hhmj_top_bg_c);
            img_qual.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
        }

        // The PM value follows this rule whatever the power state: "65535" is shown as "--", and
        // anything else is shown verbatim, including "".
        if ("65535".equals(pm2dot5))
        {
            pm_val_tv.setText("--");
        } else
        {
            pm_val_tv.setText(pm2dot5);
        }

        temp_val_tv.setText(temp);
        hum_val_tv.setText(humi);
        fil_life_val_tv.setText(filterPercent);
        // Only "1" shows the 倾倒 label; "" from a missing key hides it just like "0".
        if (dump.equals("1"))
        {
            dump_val_tv.setText("倾倒");
            dump_val_tv.setVisibility(View.VISIBLE);
        } else
        {
            dump_val_tv.setVisibility(View.GONE);
        }

        // Codes 0 to 3 match the four options offered by the wind_lr picker. An unknown or missing
        // code leaves just the label.
        if (wind.equals("0"))
        {
            wind_tv.setText("风速: 低");
        } else if (wind.equals("1"))
        {
            wind_tv.setText("风速: 中");
        } else if (wind.equals("2"))
        {
            wind_tv.setText("风速: 高");
        } else if (wind.equals("3"))
        {
            wind_tv.setText("风速: 自动");
        } else
        {
            wind_tv.setText("风速: ");
        }

        // A non-zero timer is split into hours and minutes. For example, 125 gives h=2 and mi=5,
        // shown as "2h5min"; 120 gives "2h"; 45 gives "45min". The three branches cover every h
        // and mi pair, so hhmi is never left empty.
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0"))
        {
            ds_tv.setText("定时: ");
            ds_tv.setVisibility(View.GONE);
        } else
        {
            int h = Integer.valueOf(a_timing) / 60;
            int mi = Integer.valueOf(a_timing) % 60;
            String hhmi = "";
            if (h == 0)
            {
                hhmi = mi + "min";
            } else if (h != 0 && mi != 0)
            {
                hhmi = h + "h" + mi + "min";
            } else if (h != 0 && mi == 0)
            {
                hhmi = h + "h";
            }
            // The timer line is hidden while power is "0", even if a timer value is present.
            if (kgSwitch.equals("0"))
            {
                ds_tv.setText("定时: ");
                ds_tv.setVisibility(View.GONE);
            } else
            {
                ds_tv.setText("定时: " + hhmi);
                ds_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Passes MqttService.usSubscribe the same topic filter that initData subscribed, then
        // unregisters from EventBus before the base teardown.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The binder wires these seven ids to this handler, and the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.fil_set_lr, R.id.share_btn, R.id.ds_lr, R.id.wind_lr, R.id.power_lr })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.imgBack:
                finish();
                break;
            // Needs power on and then a confirmation dialog. Only pressing 确定 sets filterSet to
            // "1" and sends {"filterSet":1}.
            case R.id.fil_set_lr://复位
                if(!kgSwitch.equals("1")){
                    ToastShow("请先打开开关");
                    return;
                }
                sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "确定需要复位", null, "确定", "取消", new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        filterSet = "1";
                        Control("3");
                        sweetAlertDialog.dismiss();
                    }
                }, null);

                break;
            case R.id.imgSetting:
                // Hands the device identity, the current name and the current equipVo to the
                // settings screen.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent sharIntent = new Intent(this, DeviceShareActivity.class);
                sharIntent.putExtra("deviceId", deviceId);
                startActivity(sharIntent);
                break;
            // Flips kgSwitch locally first so Control sends the new value. For example, "0"
            // becomes "1" and sends {"power":1}, while any other value, including "", becomes "0".
            // The screen is redrawn only when the next state update reaches setData.
            case R.id.power_lr://开关
                if (kgSwitch.equals("0"))
                {
                    kgSwitch = "1";
                } else
                {
                    kgSwitch = "0";
                }
                Control("0");
                break;
            case R.id.ly_close:
                if (kgSwitch.equals("0"))
                {
                    kgSwitch = "1";
                }
                Control("0");
                break;
            case R.id.ly_smms://睡眠模式
                if(!kgSwitch.equals("1")){
                    ToastShow("请先打开开关");
                    return;
                }
                if(sleep.equals("0")){
                    sleep = "1";
                }else{
                    sleep = "0";
                }
                Control("5");
                break;
            case R.id.img_lock:
                if(!kgSwitch.equals("1")){
                    ToastShow("请先打开开关");
                    return;
                }
                if(lock.equals("0")){
                    lock = "1";
                }else{
                    lock = "0";
                }
                Control("2");
                break;
            case R.id.wind_lr: // 档位
                if(!kgSwitch.equals("1")){
                    ToastShow("请先打开开关");
                    return;
                }
                // The list order must match the wind codes used in setData, because the picked
                // index selects the code that is sent. For example, index 3 sends {"wind":3}.
                final ArrayList<DevFielVo> windList = new ArrayList<>();
                windList.add(new DevFielVo("0", "低"));
                windList.add(new DevFielVo("1", "中"));
                windList.add(new DevFielVo("2", "高"));
                windList.add(new DevFielVo("3", "自动"));
                final SlideDevFielPop windPop = new SlideDevFielPop(this, "风速", wind, windList);
                windPop.setOnPickListener(new SlideDevFielPop.OnPickListener()
                {

                    @Override
                    public void onPicked(int pickedIndex)
                    {
                    }

                    @Override
                    public void onPick(View v, int index)
                    {
                        wind = windList.get(index).getVal();
                        windPop.dismiss();
                        Control("1");
                    }
                });
                windPop.showPopupWindow();
                break;
            case R.id.ds_lr: // 定时
                // If equipVo is marked offline ("0"), the timer tap does nothing and shows no
                // message. A null equipVo skips this check.
                if (equipVo != null && equipVo.getIsonline().equals("0")) return;
                if (!kgSwitch.equals("1"))
                {
                    ToastShow("请先打开开关");
                    return;
                }
                SlideNumBottomPopup sbp = new SlideNumBottomPopup(this, 8, 60);
                sbp.setAdjustInputMethod(true);
                sbp.setOnPickListener(new SlideNumBottomPopup.OnPickListener()
                {
                    @Override
                    public void onPicked(int selectedHour, int selectedMinute)
                    {
                        KLog.d("选择" + selectedHour + "====" + selectedMinute);
                        // Hours and minutes are combined into total minutes. For example, 1 hour
                        // 30 gives 90, which is sent as {"a_timing":90}.
                        min = selectedHour * 60 + selectedMinute;
                        Control("4");
                    }
                });
                sbp.showPopupWindow();
                break;
            case R.id.ly_flz://负离子
                if(!kgSwitch.equals("1")){
                    ToastShow("请先打开开关");
                    return;
                }
                if(anion.equals("0")){
                    anion = "1";
                }else{
                    anion = "0";
                }
                Control("6");
                break;
        }
    }


    /**
     * Builds the command by string concatenation with the value unquoted, so each value must
     * already be a bare JSON number. For example, kgSwitch "1" gives {"power":1}. The did and cmd
     * pair is posted to Constants.URL_CONTROL. The field changed before the call keeps its new
     * value until the next state update overwrites it.
     */
    private void Control(String ctyp)
    {
        String cmd = "";
        switch (ctyp)
        {
            case "0":// 开关
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "1":// 风速
                cmd = "{\"wind\":" + wind + "}";
                break;
            case "2":// 设备锁
                cmd = "{\"lock\":" + lock + "}";
                break;
            case "3":// 滤网复位
                cmd = "{\"filterSet\":" + filterSet + "}";
                break;
            case "4":// 定时
                cmd = "{\"a_timing\":" + min + "}";
                break;
            case "5":// 睡眠模式
                cmd = "{\"sleep\":" + sleep + "}";
                break;
            case "6"://负离子
                cmd = "{\"anion\":" + anion + "}";
                break;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall()
        {
            @Override
            public void onSuccess(String response, Call call, Response response2)
            {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                // Runs before the code check, so any dialog already showing is dismissed whatever
                // the outcome. Code 10000 counts as success; any other code shows the server's
                // message in an error dialog.
                closeDialog();
                if (vo.getCode() == 10000)
                {
                    closeDialog();
                } else
                {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                // Shows a generic network error; the locally changed field is not restored.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 获取设备详情数据
     */
    private void httpDeviceDetail()
    {
        // The progress dialog stays open until the success branch closes it or an error dialog
        // takes its place.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall()
        {

            @Override
            public void onSuccess(String response, Call call, Response response2)
            {
                // The body is parsed twice: once as _ResponseVo for the code and message, then as
                // raw JSON so the state keys can be read from its "data" object.
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000)
                {
                    closeDialog();
                    try
                    {
                        JSONObject object = new JSONObject(response);
                        // getJSONObject throws if "data" is missing or not an object. The catch
                        // only logs, so the screen keeps its previous state with the progress
                        // dialog already closed.
                        JSONObject dataObject = object.getJSONObject("data");
                        kgSwitch = dataObject.optString("power");
                        wind = dataObject.optString("wind");
                        pm2dot5 = dataObject.optString("pm25");
                        airQuality = dataObject.optString("airQuality");
                        filterPercent = dataObject.optString("filterLife");
                        try{
                            filterSet = dataObject.optString("filterSet");
                        }catch(Exception e){
                        }
                        a_timing = dataObject.optString("a_timing");
                        temp = dataObject.optString("temp");
                        humi = dataObject.optString("humi");
                        dump = dataObject.optString("dump");
                        // Keeps kgStatus in step with the fetched power value.
                        kgStatus = kgSwitch;
                        setData();
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                } else
                {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A non-empty "TitleName" preference is consumed once: it is cleared, shown as the title
        // and kept as deviceName, so later settings launches pass the new name.
        String TitleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(TitleName))
        {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(TitleName);
            deviceName = TitleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Only defers to the base class; this screen's setup is done in the init hooks.
        super.onCreate(savedInstanceState);
    }
}
