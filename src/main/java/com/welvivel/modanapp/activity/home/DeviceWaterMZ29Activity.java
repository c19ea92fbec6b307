/*
 * Shows one water device's live state and sends it power, wash and filter commands. On start it
 * reads the device from the launching intent, requests the device detail over HTTP and subscribes
 * to the device's MQTT topic. The HTTP response and each matching push fill the same nine string
 * fields, and setData copies them to the five filter gauges, the TDS texts, the wash icon and the
 * status label. A tap on the wash or power row flips a local value and posts it as a JSON command.
 * The value is flipped back when the server refuses it or the request fails. onDestroy drops the
 * topic subscription and the EventBus registration.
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

/**
 * The bound view fields have no access modifier, which lets the ViewBinder in this package assign
 * them directly.
 */
public class DeviceWaterMZ29Activity extends DevBaseActivity {
    @Bind(R.id.parent_rl)
    RelativeLayout parent_rl;//父布局
    @Bind(R.id.cen_iv)
    ImageView cen_iv;//中间图片
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn; //分享按钮
    //上方
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvAfter)
    TextView tvAfter;//净化后tds
    @Bind(R.id.tvBefore)
    TextView tvBefore;//净化前tds
    @Bind(R.id.tvStatus)
    TextView tvStatus;//状态

    //第一流程
    @Bind(R.id.lv_one_til_tv)
    TextView lv_one_til_tv;
    @Bind(R.id.lv_one_wlv)
    WaveLoadingView lv_one_wlv;
    @Bind(R.id.lv_one_val_tv)
    TextView lv_one_val_tv;
    @Bind(R.id.lv_one_cl)
    ConstraintLayout lv_one_cl;
    //第二流程
    @Bind(R.id.lv_two_til_tv)
    TextView lv_two_til_tv;
    @Bind(R.id.lv_two_wlv)
    WaveLoadingView lv_two_wlv;
    @Bind(R.id.lv_two_val_tv)
    TextView lv_two_val_tv;
    @Bind(R.id.lv_two_cl)
    ConstraintLayout lv_two_cl;
    //第三流程
    @Bind(R.id.lv_thr_til_tv)
    TextView lv_thr_til_tv;
    @Bind(R.id.lv_thr_wlv)
    WaveLoadingView lv_thr_wlv;
    @Bind(R.id.lv_thr_val_tv)
    TextView lv_thr_val_tv;
    @Bind(R.id.lv_thr_cl)
    ConstraintLayout lv_thr_cl;
    //第四流程
    @Bind(R.id.lv_four_til_tv)
    TextView lv_four_til_tv;
    @Bind(R.id.lv_four_wlv)
    WaveLoadingView lv_four_wlv;
    @Bind(R.id.lv_four_val_tv)
    TextView lv_four_val_tv;
    @Bind(R.id.lv_four_cl)
    ConstraintLayout lv_four_cl;

    //第五流程
    @Bind(R.id.lv_five_til_tv)
    TextView lv_five_til_tv;
    @Bind(R.id.lv_five_wlv)
    WaveLoadingView lv_five_wlv;
    @Bind(R.id.lv_five_val_tv)
    TextView lv_five_val_tv;
    @Bind(R.id.lv_five_cl)
    ConstraintLayout lv_five_cl;
    //底部功能区
    @Bind(R.id.wash_iv)
    ImageView wash_iv;//清洗图片
    @Bind(R.id.tvCX)
    TextView tvCX;//冲洗
    @Bind(R.id.lyCX)
    LinearLayout lyCX;//清洗条目
    @Bind(R.id.lyLX)
    LinearLayout lyLX;//滤芯条目
    @Bind(R.id.imgKG)
    ImageView imgKG;//开关
    @Bind(R.id.lyKG)
    LinearLayout lyKG;//开关条目
    @Bind(R.id.airclo_mdake2_bom_rl)
    LinearLayout airclo_mdake2_bom_rl;
    //传送数据
    private String deviceId;
    private String deviceName;
    /**
     * Set from the "equipmentVo" launch extra and replaced by getEquipment. It is passed on to the
     * settings screen under the key "equipVo".
     */
    private EquipmentVo equipVo;
    /**
     * Defaults to 0 when the extra is absent. It is only forwarded to the settings screen.
     */
    private int productId;
    /**
     * Power state passed in under "kgStatus". onViewClick calls equals on it, so the extra must be
     * present before the power row is tapped.
     */
    private String kgStatus;
    private String myTopic;//订阅该消息主题（设备接收）
    //控制数据

    private String filter1, filter2, filter3, filter4, filter5, state,inputTds,outputTds,wash,filterSet;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        kgStatus = intent.getStringExtra("kgStatus");
        // # is the MQTT multi-level wildcard. For deviceId "A1" the filter "smt/A1/#" matches
        // "smt/A1/state" and any deeper topic. A missing deviceId gives the filter "smt/null/#".
        myTopic = "smt/" + deviceId + "/#";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before binding, or the required lookups in the ViewBinder
        // throw.
        addConView(R.layout.activity_device_water_mz29);
        ButterKnife.bind(this);
        // Registering here lets getEquipment and getMqttMessage receive events on the main thread
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);
        // Drawable alpha runs from 0 to 255, so 194 leaves the bottom bar's background about 76%
        // opaque.
        airclo_mdake2_bom_rl.getBackground().setAlpha(194);
        // equipVo is read without a null check, so the intent must carry it. An owner of "1" shows
        // the share button. Blank, null or any other value hides it with GONE, which also frees
        // its layout space.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);//显示分享按钮
        } else {
            share_btn.setVisibility(View.GONE);//隐藏分享按钮
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Unlike getMqttMessage, this makes no device check, so whichever EquipmentVo was posted
        // last is the one forwarded to settings.
        this.equipVo = equipVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("mqttlog:::device++  "+message.toString());
        JSONObject object;
        try {
            // Parses the text of message.toString() as one JSON object. object.get throws
            // JSONException when its key is absent, so all nine keys are required. The fields are
            // assigned one by one: a message lacking filter3 leaves wash, both TDS values, filter1
            // and filter2 already replaced, while setData is skipped.
            object = new JSONObject(message.toString());
            // String.valueOf keeps each value's JSON text, e.g. 80 becomes "80". A JSON null
            // becomes "null" and 80.5 stays "80.5". On either, setData's Integer.valueOf throws
            // NumberFormatException, which this catch also takes.
            wash = String.valueOf(object.get("wash"));
            outputTds = String.valueOf(object.get("pureTds"));
            inputTds = String.valueOf(object.get("rawTds"));
            filter1 = String.valueOf(object.get("filter1"));
            filter2 = String.valueOf(object.get("filter2"));
            filter3 = String.valueOf(object.get("filter3"));
            filter4 = String.valueOf(object.get("filter4"));
            filter5 = String.valueOf(object.get("filter5"));
            state = String.valueOf(object.get("state"));
            setData();
        } catch (JSONException | NumberFormatException e) {
            System.out.println("mqttlog::"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The detail request is asynchronous. Its reply fills the fields and calls setData on its
        // own.
        httpDeviceDetail();//请求数据
        MqttService.subscribe(myTopic);
        // Unless a push or the response has already filled the fields, this call stops at the null
        // guard, and the views keep their layout defaults until data arrives.
        setData();
    }

    //设置数据
    private void setData() {
        //设备数据尚未返回
        if (filter1 == null || filter2 == null || filter3 == null || filter4 == null || filter5 == null
                || wash == null || state == null) {
            return;
        }
        // Each filter string is parsed as a whole number, so "80" sets gauge progress 80 and the
        // text "80%". A non-integer throws out of setData at the first bad filter. The gauges
        // before it stay updated and every text stays unchanged.
        lv_one_wlv.setProgressValue(Integer.valueOf(filter1));
        lv_two_wlv.setProgressValue(Integer.valueOf(filter2));
        lv_thr_wlv.setProgressValue(Integer.valueOf(filter3));
        lv_four_wlv.setProgressValue(Integer.valueOf(filter4));
        lv_five_wlv.setProgressValue(Integer.valueOf(filter5));
        lv_one_val_tv.setText(filter1+"%");
        lv_two_val_tv.setText(filter2+"%");
        lv_thr_val_tv.setText(filter3+"%");
        lv_four_val_tv.setText(filter4+"%");
        lv_five_val_tv.setText(filter5+"%");
        // tvNum shows the purified TDS and tvBefore the raw TDS. tvAfter is not written here.
        tvNum.setText(outputTds);
        tvBefore.setText("净化前TDS:"+inputTds);
        // Both branches set the same label, so only the icon shows the wash state. Any value other
        // than "0" counts as on.
        if (wash.equals("0")){/*  清洗：1代表开启   0代表关闭  */
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_c);
            tvCX.setText("冲洗");
        }else {
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_o);
            tvCX.setText("冲洗");
        }
        //判断工作状态：0制水、1冲洗、2水满、3缺水、4检修
        tvStatus.setVisibility(View.VISIBLE);
        if (state.equals("0")){
            tvStatus.setText("制水");
        }else if (state.equals("1")){
            tvStatus.setText("冲洗");
        }else if (state.equals("2")){
            tvStatus.setText("水满");
        }else if (state.equals("3")){
            tvStatus.setText("缺水");
        }else if (state.equals("4")){
            tvStatus.setText("检修");
        }else {
            // An unknown state code hides the label with INVISIBLE, which keeps its space so the
            // layout does not shift.
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Both steps run before super.onDestroy, so no further push is routed to this page once
        // teardown begins.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //点击事件
    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.lyLX, R.id.lyCX,R.id.share_btn, R.id.lyKG})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting: {
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            }
            case R.id.lyLX:
                SlideJSQLXBottomPopup slidePopup = new SlideJSQLXBottomPopup(this, TimeSource.getInstance().waterLx5);
                slidePopup.setAdjustInputMethod(true);
                slidePopup.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index);
                        // index is zero-based, so picking the third entry (index 2) stores "3" and
                        // Control sends {"filterSet":3}. This choice has no undo path, and after a
                        // failure filterSet keeps the picked value.
                        filterSet =(index+1)+"";
                        Control("2");
                    }
                });
                slidePopup.showPopupWindow();
                break;
            case R.id.lyCX:
                // The stored wash value is flipped before sending, so the command carries the new
                // state. The icon is redrawn only when setData runs again. This relies on wash
                // having been set by the detail response or a push; until then the tap is ignored.
                if (wash == null) {
                    break;
                }
                if (wash.equals("0")){//清洗：1代表开启   0代表关闭
                    wash="1";
                }else {
                    wash="0";
                }
                Control("1");
                break;
            case R.id.lyKG:
                // Flipped before sending like wash, so the command carries the new power state.
                if (kgStatus.equals("0")){//开关：1代表开启   0代表关闭
                    kgStatus="1";
                }else {
                    kgStatus="0";
                }
                Control("0");
                break;
            case R.id.share_btn:
                Intent intent = new Intent(this, DeviceShareActivity.class);
                // Only the device id travels to the sharing screen.
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 下发控制命令
     *
     * @param type 0开关、1冲洗、2滤芯设置
     */
    private void Control(String type) {
        // Values are spliced in without quotes, so they go out as JSON numbers: kgStatus "1" gives
        // {"power":1} and wash "0" gives {"wash":0}. An unknown type leaves cmd empty, though
        // every caller here passes "0", "1" or "2".
        String cmd = "";
        switch (type) {
            case "0":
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

        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo object = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code both requests here check. Any other code undoes the
                // local flip and shows the server's message.
                if (object.getCode() == 10000) {
                    closeDialog();
                } else {
                    undoToggle(type);
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure undoes the flip the same way, so the next tap starts again
                // from the last accepted value.
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Flipping again restores the value exactly only while it is "0" or "1": wash "0" becomes
        // "1" on the tap and returns to "0" here. Type "2" falls to default and is not undone.
        switch (which) {
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            case "1": wash = "0".equals(wash) ? "1" : "0"; break;
            default: break;
        }
    }


    //http请求单独页面信息
    private void httpDeviceDetail() {
        // The progress dialog stays up until closeDialog runs on a 10000 reply. Other outcomes
        // show an error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo object = JsonUtil.getObject(response, _ResponseVo.class);
                if (object.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The body is parsed again as raw JSON, because the nine values sit under
                        // "data" with the same keys as an MQTT push. A missing key or a
                        // non-integer filter is only printed, and the page then waits for a push
                        // to fill it.
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        wash = String.valueOf(jsonObject.get("wash"));
                        outputTds = String.valueOf(jsonObject.get("pureTds"));
                        inputTds = String.valueOf(jsonObject.get("rawTds"));
                        filter1 = String.valueOf(jsonObject.get("filter1"));
                        filter2 = String.valueOf(jsonObject.get("filter2"));
                        filter3 = String.valueOf(jsonObject.get("filter3"));
                        filter4 = String.valueOf(jsonObject.get("filter4"));
                        filter5 = String.valueOf(jsonObject.get("filter5"));
                        state = String.valueOf(jsonObject.get("state"));
                        //圆型进度设置初始值
                        setData();
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(object.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Subscribing on each resume, as well as in initData, puts the topic back whenever the
        // page returns to the foreground.
        MqttService.subscribe(myTopic);
        String string =(String) SPUtils.get(this,"TitleName","");
        MqttService.subscribe(myTopic);
        // A non-empty "TitleName" preference is used once. It is cleared first, then sets both the
        // title and deviceName, so the settings screen receives the new name on its next launch.
        if (!"".equals(string)){
            SPUtils.put(this,"TitleName","");
            tvTitle.setText(string);
            deviceName = string;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate sets the view fields through the ViewBinder. initView binds
        // too, and each bind reassigns the same fields from the current content view.
        ButterKnife.bind(this);
    }
}
