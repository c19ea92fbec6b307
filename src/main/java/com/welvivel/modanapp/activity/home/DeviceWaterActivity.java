/*
 * Shows the live readings of one water device and sends it control commands. initArgs takes the
 * device id, name, product id, EquipmentVo and power state from the launching Intent and builds
 * myTopic from the id, so it must run before initData, onResume and onDestroy use that topic. The
 * HTTP detail reply and each MQTT message on the topic write the same reading fields and call
 * setData to redraw. The wash and power controls flip a local value and Control posts it as a JSON
 * command. undoToggle flips the value back when the post fails.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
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
import com.welvivel.modanapp.custom.SlideJSQLXBottomPopup;
import com.welvivel.modanapp.custom.source.TimeSource;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceWaterActivity extends DevBaseActivity {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    @Bind(R.id.ly_head)
    RelativeLayout ly_head;

    @Bind(R.id.cen_iv)
    ImageView cen_iv;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvAfter)
    TextView tvAfter;
    @Bind(R.id.tvBefore)
    TextView tvBefore;
    @Bind(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Each lv_ slot is a filter gauge: setData writes a wave progress and a percentage text for
     * slots one to four from filter1 to filter4.
     */
    @Bind(R.id.lv_one_til_tv)
    TextView lv_one_til_tv;
    @Bind(R.id.lv_one_wlv)
    WaveLoadingView lv_one_wlv;
    @Bind(R.id.lv_one_val_tv)
    TextView lv_one_val_tv;
    @Bind(R.id.lv_one_cl)
    ConstraintLayout lv_one_cl;


    @Bind(R.id.lv_two_til_tv)
    TextView lv_two_til_tv;
    @Bind(R.id.lv_two_wlv)
    WaveLoadingView lv_two_wlv;
    @Bind(R.id.lv_two_val_tv)
    TextView lv_two_val_tv;
    @Bind(R.id.lv_two_cl)
    ConstraintLayout lv_two_cl;

    @Bind(R.id.lv_thr_til_tv)
    TextView lv_thr_til_tv;
    @Bind(R.id.lv_thr_wlv)
    WaveLoadingView lv_thr_wlv;
    @Bind(R.id.lv_thr_val_tv)
    TextView lv_thr_val_tv;
    @Bind(R.id.lv_thr_cl)
    ConstraintLayout lv_thr_cl;

    @Bind(R.id.lv_four_til_tv)
    TextView lv_four_til_tv;
    @Bind(R.id.lv_four_wlv)
    WaveLoadingView lv_four_wlv;
    @Bind(R.id.lv_four_val_tv)
    TextView lv_four_val_tv;
    @Bind(R.id.lv_four_cl)
    ConstraintLayout lv_four_cl;

    @Bind(R.id.lv_five_til_tv)
    TextView lv_five_til_tv;
    @Bind(R.id.lv_five_wlv)
    WaveLoadingView lv_five_wlv;
    @Bind(R.id.lv_five_val_tv)
    TextView lv_five_val_tv;
    @Bind(R.id.lv_five_cl)
    ConstraintLayout lv_five_cl;

    @Bind(R.id.wash_iv)
    ImageView wash_iv;

    @Bind(R.id.tvCX)
    TextView tvCX;
    @Bind(R.id.lyCX)
    LinearLayout lyCX;

    @Bind(R.id.lyLX)
    LinearLayout lyLX;

    @Bind(R.id.imgKG)
    ImageView imgKG;
    @Bind(R.id.lyKG)
    LinearLayout lyKG;

    @Bind(R.id.airclo_mdake2_bom_rl)
    LinearLayout airclo_mdake2_bom_rl;

    @Bind(R.id.parent_rl)
    RelativeLayout parent_rl;

    @Bind(R.id.share_btn)
    ImageView share_btn;

    /**
     * Latest readings, kept as the text String.valueOf produced from JSON values; both HTTP and
     * MQTT overwrite them. setData parses filter1 to filter4 with Integer.valueOf, so they must be
     * whole-number text, and it compares wash and state with digit strings. filterSet holds the
     * picked filter type as 1-based text.
     */
    private String wash, outputTds, inputTds, filter1, filter2, filter3, filter4, filter5, filterSet, state;

    /**
     * kgStatus is the power state as "0" or "1", taken from the Intent and flipped by the power
     * control; the lyKG branch calls equals on it, so it must be non-null.
     */
    private String deviceId, deviceName, kgStatus;
    private int productId;
    private EquipmentVo equipVo;
    /**
     * Wildcard topic covering every subtopic of this device. It is built in initArgs and used for
     * subscribing, unsubscribing and filtering incoming messages.
     */
    private String myTopic;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // productId defaults to 0 when the extra is absent, and it is only passed on to the
        // settings screen.
        productId = intent.getIntExtra("productId", 0);
        // initView calls getOwner on this object, so the launching Intent has to supply the
        // "equipmentVo" extra.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgStatus = intent.getStringExtra("kgStatus");
        // For deviceId "A1" this gives "smt/A1/#", which matches a message on "smt/A1/status".
        myTopic = "smt/" + deviceId + "/#";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, since binding looks up every
        // required id in it.
        addConView(R.layout.activity_device_water);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive bus events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // Drawable alpha runs from 0, transparent, to 255, opaque, so 194 leaves the bottom bar's
        // background partly see-through.
        airclo_mdake2_bom_rl.getBackground().setAlpha(194);
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button. Any other value, blank
        // included, hides it with GONE so it takes no space.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the kept EquipmentVo with any one posted on the bus, so the newest copy is what the
     * settings screen receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devuser:::device++  " + mqttMessage.toString());

        try {
            // The message text must be a JSON object holding all eight keys read below. json.get
            // throws JSONException on a missing key: fields read before it keep their new values,
            // later ones keep their old values, and setData is skipped.
            JSONObject json = new JSONObject(mqttMessage.toString());
            wash = String.valueOf(json.get("wash"));
            outputTds =String.valueOf(json.get("pureTds"));
            inputTds = String.valueOf(json.get("rawTds"));
            filter1 = String.valueOf(json.get("filter1"));
            filter2 = String.valueOf(json.get("filter2"));
            filter3 = String.valueOf(json.get("filter3"));
            filter4 = String.valueOf(json.get("filter4"));
            state = String.valueOf(json.get("state"));

            // ThreadMode.MAIN delivers this handler on the main thread, so setData may touch the
            // views directly.
            setData();

        } catch (JSONException | NumberFormatException e) {
            System.out.println("devuser::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Loads the current readings once over HTTP, then subscribes so later pushes arrive
        // through getMqttMessage.
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
    }

    /**
     * 添加数据
     */
    private void setData() {
        // A filter1 of "80" sets the first wave to 80 and shows "80%". All four parses run before
        // any text is written, so a bad value stops setData before any text, TDS or status
        // changes.
        lv_one_wlv.setProgressValue(Integer.valueOf(filter1));
        lv_two_wlv.setProgressValue(Integer.valueOf(filter2));
        lv_thr_wlv.setProgressValue(Integer.valueOf(filter3));
        lv_four_wlv.setProgressValue(Integer.valueOf(filter4));
        lv_one_val_tv.setText(filter1 + "%");
        lv_two_val_tv.setText(filter2 + "%");
        lv_thr_val_tv.setText(filter3 + "%");
        lv_four_val_tv.setText(filter4 + "%");
        tvNum.setText(outputTds);
        tvBefore.setText("净化前TDS:" + inputTds);
        // wash "0" picks one icon and any other value picks the other; the label text is the same
        // in both branches.
        if (wash.equals("0")) {
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_c);
            tvCX.setText("冲洗");
        } else {
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_o);
            tvCX.setText("冲洗");
        }
        tvStatus.setVisibility(View.VISIBLE);
        // States "0" to "3" each map to a label. Anything else, such as "null" from a JSON null,
        // hides the label with INVISIBLE, so its space stays reserved.
        if (state.equals("0")) {
            tvStatus.setText("制水");
        } else if (state.equals("1")) {
            tvStatus.setText("冲洗");
        } else if (state.equals("2")) {
            tvStatus.setText("水满");
        } else if (state.equals("3")) {
            tvStatus.setText("检修");
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the device topic and the bus registration before the base teardown, so no
        // further messages reach this activity's views.
        MqttService.usSubscribe(myTopic);
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack, R.id.imgSetting,R.id.share_btn, R.id.lyCX, R.id.lyLX, R.id.lyKG})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(DeviceWaterActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.lyCX:
                // Flips the local value before sending so the command carries the new one. The
                // screen is not redrawn here. The flipped value is put back if the request fails.
                if (wash == null) {
                    break;
                }
                if (wash.equals("0")) {
                    wash = "1";
                } else {
                    wash = "0";
                }
                // Type "1" makes Control send the wash value just set.
                Control("1");
                break;
            case R.id.lyKG:
                // Flipped before sending like wash, so the command carries the new power state.
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.lyLX:
                // Ids with no case below do nothing when clicked.
                SlideJSQLXBottomPopup slideFromBottomPopup = new SlideJSQLXBottomPopup(DeviceWaterActivity.this, TimeSource.getInstance().waterLx4);
                slideFromBottomPopup.setAdjustInputMethod(true);
                slideFromBottomPopup.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int position) {
                        KLog.d("选择" + position);
                        // position is zero-based, so the first entry, position 0, gives filterSet
                        // "1" and the command {"filterSet":1}.
                        filterSet = (position + 1) + "";
                        // A failed filter command is not reverted, because undoToggle has no case
                        // for type "2".
                        Control("2");
                    }
                });
                slideFromBottomPopup.showPopupWindow();

                break;
            case R.id.share_btn:
                //分享
                Intent intent2 = new Intent(DeviceWaterActivity.this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * 发送控制命令
     */
    private void Control(final String type) {
        // An unknown type leaves cmd empty and still posts it.
        String cmd = "";
        switch (type) {
            case "0":
                // The value is spliced in without quotes, so kgStatus "1" yields {"power":1}, a
                // JSON number.
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            case "1":
                cmd = "{\"wash\":" + wash + "}";
                break;
            case "2":
                cmd = "{\"filterSet\":" + filterSet + "}";
                break;

            default:
                break;
        }
        // The request carries the device id as did and the JSON command text as cmd.
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(DeviceWaterActivity.this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo obj = JsonUtil.getObject(body, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as success. Any other code reverts the local flip and
                // shows the server's message.
                if (obj.getCode() == 10000) {
                    closeDialog();
                } else {
                    undoToggle(type);
                    sweetDialog(obj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure reverts the flip the same way, so the next tap flips from
                // the previous value again.
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flips once more: "0" becomes "1" and any other value becomes "0". After a click turned
        // wash "0" into "1", a failure sets it back to "0".
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            case "1": wash = "0".equals(wash) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * 获取设备详情
     */
    private void httpDeviceDetail() {
        // The progress dialog is closed on success before parsing; both error paths show an error
        // dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(DeviceWaterActivity.this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo obj = JsonUtil.getObject(body, _ResponseVo.class);
                if (obj.getCode() == 10000) {
                    closeDialog();
                    try {
                        JSONObject json1 = new JSONObject(body);
                        // The readings sit under "data" with the same eight keys the MQTT message
                        // uses. Missing keys or bad numbers are handled as in getMqttMessage.
                        JSONObject json = json1.getJSONObject("data");
                        wash = String.valueOf(json.get("wash"));
                        outputTds = String.valueOf(json.get("pureTds"));
                        inputTds = String.valueOf(json.get("rawTds"));
                        filter1 = String.valueOf(json.get("filter1"));
                        filter2 = String.valueOf(json.get("filter2"));
                        filter3 = String.valueOf(json.get("filter3"));
                        filter4 = String.valueOf(json.get("filter4"));
                        state = String.valueOf(json.get("state"));


                        setData();
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(obj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribes again on every resume, using the topic built in initArgs.
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" preference is consumed once: it is cleared, then it replaces the
        // title and deviceName so later screens get the new name.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
