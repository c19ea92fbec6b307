/*
 * Shows and controls one device with two temperature boards, A and B, plus a color setting, a
 * speed level, a temperature unit and an off-timer. State reaches the page from four sources: the
 * snapshot extra at start, the device-detail HTTP answer, MQTT messages on the device's topic and
 * an ACTION_UPDATE_STATUS broadcast. Each source is parsed by readState into shared string fields,
 * after which setData redraws the views from those fields. A tap changes one field and Control
 * posts it as a one-key JSON command. The screen then changes only when new state arrives from one
 * of the sources. The MQTT subscription, EventBus registration and broadcast receiver are set up
 * in initView, initData and onResume, and released in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.Interface.SweeDialogInter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.DBLABBDialog;
import com.welvivel.modanapp.custom.DBLhyDialog;
import com.welvivel.modanapp.custom.SlideDBLKGBottomPopup;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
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
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceDBLActivity extends DevBaseActivity implements View.OnClickListener {


    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.lyClose)
    LinearLayout lyClose;
    @Bind(R.id.lyOpen)
    LinearLayout lyOpen;
    @Bind(R.id.lyHysz)
    LinearLayout lyHysz;
    @Bind(R.id.lyAbbSz)
    LinearLayout lyAbbSz;
    @Bind(R.id.lyHysd)
    LinearLayout lyHysd;
    @Bind(R.id.lyMs)
    LinearLayout lyMs;
    @Bind(R.id.lyWdms)
    LinearLayout lyWdms;
    @Bind(R.id.lyDs)
    LinearLayout lyDs;
    @Bind(R.id.lyKg)
    LinearLayout lyKg;
    @Bind(R.id.tvSetwd)
    TextView tvSetwd;
    @Bind(R.id.tvSetds)
    TextView tvSetds;
    @Bind(R.id.tvSetkg)
    TextView tvSetkg;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvABWD)
    TextView tvABWD;
    @Bind(R.id.tvBBWD)
    TextView tvBBWD;
    @Bind(R.id.tvStatusA)
    TextView tvStatusA;
    @Bind(R.id.tvStatusB)
    TextView tvStatusB;
    @Bind(R.id.tv_errorA)
    TextView tv_errorA;
    @Bind(R.id.tv_errorB)
    TextView tv_errorB;
    @Bind(R.id.ly_errorA)
    LinearLayout ly_errorA;
    @Bind(R.id.ly_errorB)
    LinearLayout ly_errorB;
    @Bind(R.id.tvSetHy)
    TextView tvSetHy;
    @Bind(R.id.tv_colorHy)
    TextView tv_colorHy;
    /**
     * Replaced whenever an EquipmentVo event arrives on the EventBus, and forwarded to the
     * settings page by the imgSetting tap.
     */
    private EquipmentVo equipVo;
    private String deviceId;
    private String deviceName;
    /**
     * Power state as text: setData treats "0" as off and anything else as on, while the control
     * taps require exactly "1". Starts as "" and stays so when no kgStatus extra is given.
     */
    private String mSwitch = "";
    private int productId;
    /**
     * Raw JSON text of the last known device state, first from the intent and later replaced by
     * each matching broadcast.
     */
    private String snapshot;
    private String kgStatus;
    /**
     * MQTT topic filter ending in the multi-level wildcard, so it matches every subtopic under
     * this device id, for example "smt/<deviceId>/status".
     */
    private String myTopic;
    private String tempB;
    private String tempA;
    /**
     * Set points of the two boards as text; setData compares them against "17" and "62" to decide
     * whether each board's status label is shown.
     */
    private String setTempB = "";
    private String setTempA = "";
    private String token;
    private String username;
    private String liveUrl;

    private String clientId;
    /**
     * Error code as text; setData maps "1" to "5" to messages on board A, board B or both, and
     * hides both error rows for any other value.
     */
    private String error = "";
    private String setTempMode = "";
    private String a_timing;
    private String setHeatB;
    private String setHeatA;
    private String speed = "";
    private String TCColour = "";
    private String TCLed;
    private String blueLed;
    private String orgLed;
    private String mode;

    @Override
    protected void initArgs(Intent intent) {
        // Reads the launch extras; productId defaults to 0 when the extra is missing.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // A missing kgStatus keeps the "" default rather than null, so later equals calls on
        // mSwitch do not fail.
        mSwitch = kgStatus != null ? kgStatus : mSwitch;
        // Built once here because initData, onResume, onDestroy and the MQTT filter all use the
        // same string.
        myTopic = "smt/" + deviceId + "/#";
        // readState touches no views, so parsing can happen before the layout is bound; the values
        // show on screen when setData next runs.
        if (!StringUtils.isBlank(snapshot)) {
            try {
                JSONObject object = new JSONObject(snapshot);
                readState(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the device state keys shared by the snapshot, the MQTT payload and the detail answer.
     * JSONObject.get throws when a key is absent, which stops the rest of the assignments.
     */
    private void readState(JSONObject object) throws JSONException {
        // String.valueOf turns numbers and JSON null alike into text, so a JSON null arrives as
        // the string "null" rather than a Java null. setData and the timer check compare against
        // such strings.
        mSwitch = String.valueOf(object.get("power"));
        error = String.valueOf(object.get("error"));
        tempB = String.valueOf(object.get("tempB"));
        tempA = String.valueOf(object.get("tempA"));
        setTempB = String.valueOf(object.get("setTempB"));
        setTempA = String.valueOf(object.get("setTempA"));
        setTempMode = String.valueOf(object.get("setTempMode"));
        a_timing = String.valueOf(object.get("a_timing"));
        setHeatB = String.valueOf(object.get("setHeatB"));
        setHeatA = String.valueOf(object.get("setHeatA"));
        speed = String.valueOf(object.get("speed"));
        TCColour = String.valueOf(object.get("TCColour"));
        TCLed = String.valueOf(object.get("TCLed"));
        blueLed = String.valueOf(object.get("blueLed"));
        orgLed = String.valueOf(object.get("orgLed"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, because the binder's required lookups
        // throw if the ids are not yet in the view tree.
        addConView(R.layout.activity_device_dbl);
        ButterKnife.bind(this);
        // Registration is needed for both @Subscribe methods to receive events; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyHysz.setOnClickListener(this);
        lyAbbSz.setOnClickListener(this);
        lyHysd.setOnClickListener(this);
        lyMs.setOnClickListener(this);
        lyWdms.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        lyKg.setOnClickListener(this);
    }

    /**
     * Runs on the main thread by its ThreadMode; it only stores the object and does not redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * Delivered on the main thread, so setData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage msg) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, msg.topic)) {
            return;
        }
        System.out.println("tracer:::device++ " + " " + msg.toString());
        try {
            // The message text must be a JSON object carrying every key readState reads. If a key
            // is missing, the fields read before it keep their new values but setData is skipped,
            // so the screen lags until the next complete message.
            JSONObject object = new JSONObject(msg.toString());
            readState(object);
            setData();
        } catch (JSONException e) {
            System.out.println("tracer::" + e.getMessage());
            e.printStackTrace();
        }

    }


    @Override
    protected void initData() {
        // Shows the name from the intent at once; onResume may later replace it with a stored
        // title.
        tvTitle.setText(deviceName);
        username = "com.welvivel.modanapp.ios";
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        KLog.d(clientId);
        // The detail request is asynchronous; setData below first draws from the snapshot state,
        // and the answer redraws when it arrives.
        httpDeviceDetail();
        //订阅主题
        MqttService.subscribe(myTopic);
        //获取实时数据
        getMessage();
        // Draws whatever initArgs parsed; with no snapshot, mSwitch is "" and the page draws in
        // its "on" layout with empty set-point values.
        setData();

    }


    @Override
    protected void onDestroy() {
        // The receiver is nulled after unregistering so a second pass through this method does not
        // unregister it twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        //取消订阅主题
        MqttService.usSubscribe(myTopic);
        // Unregistering here stops EventBus from holding the destroyed activity and calling into
        // its released views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Redraws the whole page from the current string fields, so it can be called after any source
     * updates them. When power is "0", the settings texts are blanked and the grey background and
     * closed panel are shown. Otherwise each field picks its label.
     */
    private void setData() {
        if (mSwitch.equals("0")) {
            ly_errorA.setVisibility(View.INVISIBLE);
            ly_errorB.setVisibility(View.INVISIBLE);
            tvSetkg.setText("已关");
            tv_colorHy.setText("");
            tvSetHy.setText("");
            tvSetds.setText("");
            tvSetwd.setText("");
            lyMain.setBackgroundResource(R.mipmap.icon_dbl_bg_grey);
            lyClose.setVisibility(View.VISIBLE);
            lyOpen.setVisibility(View.GONE);
        } else {
            tvSetkg.setText("已开");
            lyMain.setBackgroundResource(R.mipmap.icon_dbl_bg_red);
            lyClose.setVisibility(View.GONE);
            lyOpen.setVisibility(View.VISIBLE);

            // A value outside "1" to "12" matches no case and leaves the color label showing its
            // previous text.
            switch (TCColour) {
                case "1":
                    tv_colorHy.setText("橙色");
                    break;
                case "2":
                    tv_colorHy.setText("红色");
                    break;
                case "3":
                    tv_colorHy.setText("蓝色");
                    break;
                case "4":
                    tv_colorHy.setText("黄色");
                    break;
                case "5":
                    tv_colorHy.setText("绿色");
                    break;
                case "6":
                    tv_colorHy.setText("紫色");
                    break;
                case "7":
                    tv_colorHy.setText("天蓝色");
                    break;
                case "8":
                    tv_colorHy.setText("洋红色");
                    break;
                case "9":
                    tv_colorHy.setText("白色");
                    break;
                case "10":
                    tv_colorHy.setText("粉色");
                    break;
                case "11":
                    tv_colorHy.setText("自动");
                    break;
                case "12":
                    tv_colorHy.setText("随机");
                    break;
            }
            // speed "1" to "5" becomes a level label, the same five labels offered by the lyHysd
            // picker; anything else blanks it.
            if (speed.equals("1")) {
                tvSetHy.setText("一级");
            } else if (speed.equals("2")) {
                tvSetHy.setText("二级");
            } else if (speed.equals("3")) {
                tvSetHy.setText("三级");
            } else if (speed.equals("4")) {
                tvSetHy.setText("四级");
            } else if (speed.equals("5")) {
                tvSetHy.setText("五级");
            } else {
                tvSetHy.setText("");
            }
            // Only "0" selects Celsius; any other value, including "" or "null", draws both
            // temperatures and the unit label in Fahrenheit.
            if (setTempMode.equals("0")) {
                tvABWD.setText(tempA + "\u2103");
                tvBBWD.setText(tempB + "\u2103");
                tvSetwd.setText("摄氏度" + "\u2103");
            } else {
                tvABWD.setText(tempA + "\u2109");
                tvBBWD.setText(tempB + "\u2109");
                tvSetwd.setText("华氏度" + "\u2109");
            }
            // a_timing is in minutes. For example, 45 shows "45分钟", 120 shows "2小时" and 125 shows
            // "2小时5分". Blank, "0" or "null" means no timer.
            if (StringUtils.isBlank(a_timing) || a_timing.equals("0") || a_timing.equals("null")) {
                tvSetds.setText("");
            } else {
                // Integer division and remainder split the minutes: 125 gives h = 2 and m = 5,
                // hence "2小时5分".
                int h = Integer.valueOf(a_timing) / 60;
                int m = Integer.valueOf(a_timing) % 60;
                String time;
                if (h == 0) {
                    time = m + "分钟";
                } else if (m == 0) {
                    time = h + "小时";
                } else {
                    time = h + "小时" + m + "分";
                }
                if (mSwitch.equals("0")) {
                    tvSetds.setText("");
                } else {
                    tvSetds.setText(time + "后关");
                }
            }
            // Each board's status label is shown only for the exact set-point strings "17" or
            // "62"; for example "17.0" would hide it.
            if (setTempA.equals("17") || setTempA.equals("62")) {
                tvStatusA.setVisibility(View.VISIBLE);
            } else {
                tvStatusA.setVisibility(View.GONE);
            }
            if (setTempB.equals("17") || setTempB.equals("62")) {
                tvStatusB.setVisibility(View.VISIBLE);
            } else {
                tvStatusB.setVisibility(View.GONE);
            }
            // Both rows are hidden first so an error shown by an earlier call does not remain once
            // the code changes. INVISIBLE keeps their space in the layout.
            ly_errorA.setVisibility(View.INVISIBLE);
            ly_errorB.setVisibility(View.INVISIBLE);
            if (error.equals("1")) {
                ly_errorA.setVisibility(View.VISIBLE);
                tv_errorA.setText("[A板温度传感器断开]");
            } else if (error.equals("2")) {
                ly_errorA.setVisibility(View.VISIBLE);
                tv_errorA.setText("[A板温度传感器短路]");
            } else if (error.equals("3")) {
                ly_errorB.setVisibility(View.VISIBLE);
                tv_errorB.setText("[B板温度传感器断开]");
            } else if (error.equals("4")) {
                ly_errorB.setVisibility(View.VISIBLE);
                tv_errorB.setText("[B板温度传感器短路]");

            } else if (error.equals("5")) {
                ly_errorA.setVisibility(View.VISIBLE);
                ly_errorB.setVisibility(View.VISIBLE);
                tv_errorA.setText("[多温度传感器故障]");
                tv_errorB.setText("[多温度传感器故障]");
            } else {
                ly_errorA.setVisibility(View.INVISIBLE);
                ly_errorB.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every control tap except power and back first requires mSwitch to be exactly "1";
        // otherwise a toast asks the user to switch on and nothing is sent.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();

                break;
            case R.id.imgSetting:
                Intent intent = new Intent(DeviceDBLActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.lyAbbSz:
                if (!mSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // 0 = Celsius, 1 = Fahrenheit
                int unit;
                if (setTempMode.equals("0")) {
                    unit = 0;
                } else {
                    unit = 1;
                }
                // The dialog gets the current heat and set-point values, the device id and the
                // client id, and the unit chosen from setTempMode. The callback set on it does
                // nothing here.
                DBLABBDialog dialog = new DBLABBDialog(this, setHeatA, setHeatB, setTempA, setTempB, deviceId, clientId, unit);
                dialog.setSweeDialogInter(new SweeDialogInter() {
                    @Override
                    public void callback() {

                    }
                });
                dialog.show();
                break;
            case R.id.lyHysd:
                if (!mSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                List<String> strs = new ArrayList<>();
                strs.add("一级");
                strs.add("二级");
                strs.add("三级");
                strs.add("四级");
                strs.add("五级");
                // The picker returns a 0-based index into strs, so the level is index + 1: picking
                // "三级" gives index 2 and speed "3".
                SlideDBLKGBottomPopup popup = new SlideDBLKGBottomPopup(this, strs);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideDBLKGBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index);
                        speed = index + 1 + "";

                        Control("2");

                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.lyHysz:
                if (!mSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                // The color dialog is handed the three LED values, the color code, the device id
                // and the client id; its callback does nothing here.
                DBLhyDialog hyDialog = new DBLhyDialog(this, orgLed, blueLed, TCLed, TCColour, deviceId, clientId);
                hyDialog.setSweeDialogInter(new SweeDialogInter() {
                    @Override
                    public void callback() {

                    }
                });
                hyDialog.show();
                break;
            case R.id.lyDs:
                if (!mSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }

                SlideNumBottomPopup numPopup = new SlideNumBottomPopup(this, 8, 60);
                numPopup.setAdjustInputMethod(true);
                numPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index1, int index2) {
                        KLog.d("选择" + index1 + "====" + index2);
                        // The two picked indexes are combined into minutes with the first counted
                        // as hours: 2 and 5 give 125, drawn by setData as "2小时5分".
                        a_timing = (index1 * 60 + index2) + "";
                        Control("4");
                    }
                });
                numPopup.showPopupWindow();
                break;
            case R.id.lyWdms:
                if (!mSwitch.equals("1")) {
                    ToastShow("请先打开开关");
                    return;
                }
                List<String> wdms = new ArrayList<>();
                wdms.add("摄氏度℃");
                wdms.add("华氏度℉");
                SlideDBLKGBottomPopup wdmsPopup = new SlideDBLKGBottomPopup(this, wdms);
                wdmsPopup.setAdjustInputMethod(true);
                wdmsPopup.setOnPickListener(new SlideDBLKGBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index);
                        // The 0-based index becomes the mode: "摄氏度℃" gives "0" and "华氏度℉" gives
                        // "1", matching the check in setData.
                        setTempMode = index + "";

                        Control("1");

                    }
                });
                wdmsPopup.showPopupWindow();
                break;
            case R.id.lyKg:
                // Power is flipped locally before the command is built, because Control reads
                // mSwitch. The page is not redrawn here; setData runs when the next state message
                // comes in.
                if (mSwitch.equals("0")) {
                    mSwitch = "1";
                } else {
                    mSwitch = "0";
                }
                Control("0");
                break;
            case R.id.lyMs:
                break;
        }
    }

    // type: "0" power, "1" temperature unit, "2" speed, "4" timer
    private void Control(String type) {
        // Each type writes one key with its current field value, unquoted, so the value must
        // already be valid JSON. For example, mSwitch "1" gives {"power":1} and a_timing "125"
        // gives {"a_timing":125}. A type not listed leaves cmd as "".
        String cmd = "";
        switch (type) {
            case "0":
                cmd = "{\"" + "power" + "\":" + mSwitch + "}";
                break;
            case "1":
                cmd = "{\"" + "setTempMode" + "\":" + setTempMode + "}";
                break;
            case "2":
                cmd = "{\"" + "speed" + "\":" + speed + "}";
                break;
            case "4":
                cmd = "{\"" + "a_timing" + "\":" + a_timing + "}";
                break;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("did", deviceId);
        hashMap.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, hashMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // The answer is read as _ResponseVo; a code of 10000 takes the success branch and
                // only closes the dialog, while any other code shows the server's message in an
                // error dialog.
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();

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

    private void httpDeviceDetail() {
        // A progress dialog without a close option stays up until the answer arrives; success
        // closes it and failure replaces it with an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, hashMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);

                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject object = new JSONObject(response);
                        // The state keys sit under "data" in the answer, not at its top level,
                        // unlike the snapshot and MQTT payloads.
                        JSONObject dboj = object.getJSONObject("data");
                        readState(dboj);
                        setData();

                    } catch (JSONException e) {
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
     * Listens for ACTION_UPDATE_STATUS broadcasts, which can carry snapshots for any device; only
     * those whose snapshotDeviceId equals this page's deviceId are applied.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                snapshot = intent.getStringExtra("snapshotMsg");
                // The new snapshot is parsed into the fields, and setData then redraws from them.
                try {
                    JSONObject object = new JSONObject(snapshot);
                    readState(object);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //订阅主题
        MqttService.subscribe(myTopic);
        // A non-empty stored TitleName replaces the title and deviceName, and is then reset to ""
        // so it is applied only once.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        //订阅主题
        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    private void getMessage() {
        // Registered from initData and unregistered in onDestroy, so the receiver is active for
        // the life of the page.
        registerReceiver(myReceiver, new IntentFilter("ACTION_UPDATE_STATUS"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
