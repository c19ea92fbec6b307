/*
 * Shows one water device's live readings (inlet and outlet TDS, filter percentages, wash and work
 * state) and sends its control commands. Launch extras fix the device id and name, the initial
 * power state and an equipment record. initData then loads the current readings over HTTP and
 * subscribes to the device's MQTT topic. Both paths fill the same string fields before setData
 * writes them to the screen. Taps on power, wash and filter items change local state first and
 * then post a command through Control, and a rejected or failed request reverts power and wash
 * through undoToggle.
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

public class DeviceWaterActivity2 extends DevBaseActivity {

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
    RelativeLayout parent_rl;
    @Bind(R.id.cen_iv)
    ImageView cen_iv;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.tvAfter)
    TextView tvAfter;
    @Bind(R.id.tvBefore)
    TextView tvBefore;
    @Bind(R.id.tvStatus)
    TextView tvStatus;      //状态


    @Bind(R.id.lv_one_til_tv)
    TextView lv_one_til_tv;      //标题
    @Bind(R.id.lv_one_wlv)
    WaveLoadingView lv_one_wlv;  //百分比view
    @Bind(R.id.lv_one_val_tv)
    TextView lv_one_val_tv;      //value
    @Bind(R.id.lv_one_cl)
    ConstraintLayout lv_one_cl;

    @Bind(R.id.lv_two_til_tv)
    TextView lv_two_til_tv;      //标题
    @Bind(R.id.lv_two_wlv)
    WaveLoadingView lv_two_wlv;  //百分比view
    @Bind(R.id.lv_two_val_tv)
    TextView lv_two_val_tv;      //value
    @Bind(R.id.lv_two_cl)
    ConstraintLayout lv_two_cl;

    @Bind(R.id.lv_thr_til_tv)
    TextView lv_thr_til_tv;      //标题
    @Bind(R.id.lv_thr_wlv)
    WaveLoadingView lv_thr_wlv;  //百分比view
    @Bind(R.id.lv_thr_val_tv)
    TextView lv_thr_val_tv;      //value
    @Bind(R.id.lv_thr_cl)
    ConstraintLayout lv_thr_cl;

    @Bind(R.id.lv_four_til_tv)
    TextView lv_four_til_tv;      //标题
    @Bind(R.id.lv_four_wlv)
    WaveLoadingView lv_four_wlv;  //百分比view
    @Bind(R.id.lv_four_val_tv)
    TextView lv_four_val_tv;      //value
    @Bind(R.id.lv_four_cl)
    ConstraintLayout lv_four_cl;

    @Bind(R.id.lv_five_til_tv)
    TextView lv_five_til_tv;      //标题
    @Bind(R.id.lv_five_wlv)
    WaveLoadingView lv_five_wlv;  //百分比view
    @Bind(R.id.lv_five_val_tv)
    TextView lv_five_val_tv;      //value
    @Bind(R.id.lv_five_cl)
    ConstraintLayout lv_five_cl;

    @Bind(R.id.wash_iv)
    ImageView wash_iv;  //冲洗按钮
    @Bind(R.id.tvCX)
    TextView tvCX;  //冲洗按钮文字
    @Bind(R.id.lyCX)
    LinearLayout lyCX;  //冲洗布局
    @Bind(R.id.lyLX)
    LinearLayout lyLX;  //滤芯布局
    @Bind(R.id.imgKG)
    ImageView imgKG;   //开关按钮
    @Bind(R.id.lyKG)
    LinearLayout lyKG;   //开关布局

    @Bind(R.id.airclo_mdake2_bom_rl)
    LinearLayout airclo_mdake2_bom_rl;  //底部布局


    /**
     * Device id from the launch extras; it is sent as did in every request and forms the MQTT
     * topic.
     */
    private String deviceId;
    /**
     * Starts from the equipmentVo extra and is replaced by any EquipmentVo posted on EventBus;
     * initView reads its owner, and the settings screen receives the latest one.
     */
    private EquipmentVo equipVo;

    private String deviceName;
    private int productId;

    /**
     * Sent as the "power" value by Control("0"). It starts from the "kgStatus" intent extra and
     * flips with each tap on the power item.
     */
    private String kgStatus;//开关状态

    /**
     * The reading fields below hold the strings String.valueOf gives for the JSON values, so a
     * numeric 0 arrives as "0" and the checks in setData and onViewClick are string equality.
     */
    private String wash;// 冲洗 0:停止 1:冲洗
    private String outputTds;// 出水   PPM
    private String inputTds;// 进水   PPM
    private String filter1;
    private String filter2;
    private String filter3;
    private String filter4;
    private String filter5;
    private String state;// 状态 0制水 1冲洗 2水满 3检修
    /**
     * 1-based filter choice from the popup, sent by Control("2").
     */
    private String filterSet;//滤芯设置
    /**
     * MQTT filter smt/<deviceId>/#, where # matches every level below the device id; a null
     * deviceId gives smt/null/#.
     */
    private String myTopic;  //订阅


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        kgStatus = intent.getStringExtra("kgStatus");
        myTopic =  "smt/"+deviceId+"/#";

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_water2);
        ButterKnife.bind(this);
        // Registering here is what lets getEquipment and getMqttMessage run; onDestroy undoes it.
        EventBus.getDefault().register(this);//订阅消息

        setShareVis(true);
        // Alpha is on a 0–255 scale, so 194 leaves the bottom bar's background about 76% opaque.
        airclo_mdake2_bom_rl.getBackground().setAlpha(194);

        //根据是否是管理员权限来决定是否显示分享按钮
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button; null, blank or any other
        // value hides it. getEquipment does not rerun this check.
        if (!StringUtils.isBlank(owner)) {
            if (owner.equals("1")) {
                share_btn.setVisibility(View.VISIBLE);
            } else {
                share_btn.setVisibility(View.GONE);
            }
        }else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The detail request gives a first full set of readings, and the subscription then keeps
        // them current as pushes arrive.
        httpDeviceDetail();//获取设备详情
        MqttService.subscribe(myTopic);//连接

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        equipVo = vo;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        // Example: with myTopic smt/abc/#, a message on smt/abc/status reaches this point, while
        // one on smt/xyz/status returned above.
        System.out.println("debuglog:::device++  " + message.toString());
        try {
            /**
             * 获取设备的状态推送
             */
            JSONObject obj = new JSONObject(message.toString());

            // obj.get throws JSONException for a missing key, and the fields are assigned in
            // order. A push lacking filter3 has therefore already overwritten wash through filter2
            // before the catch, and setData is not called for it.
            wash = String.valueOf(obj.get("wash"));         // 冲洗 0:停止 1:冲洗
            outputTds = String.valueOf(obj.get("pureTds"));     // 出水   PPM
            inputTds = String.valueOf(obj.get("rawTds"));     // 进水   PPM

            filter1 = String.valueOf(obj.get("filter1"));
            filter2 = String.valueOf(obj.get("filter2"));
            filter3 = String.valueOf(obj.get("filter3"));
            filter4 = String.valueOf(obj.get("filter4"));
            state = String.valueOf(obj.get("state"));     // 状态 0制水 1冲洗 2水满 3检修

            setData();//设置UI


        } catch (JSONException | NumberFormatException e) {
            System.out.println("debuglog::" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 数据绑定到界面
     */
    private void setData() {
        //设置百分比
        lv_one_wlv.setProgressValue(Integer.valueOf(filter1));
        // Integer.valueOf throws NumberFormatException for a non-numeric filter value, which both
        // callers catch; waves already set before the failing one keep their new value. Example:
        // filter1 "85" sets the first wave to 85 and shows "85%".
        lv_two_wlv.setProgressValue(Integer.valueOf(filter2));
        lv_thr_wlv.setProgressValue(Integer.valueOf(filter3));
        lv_four_wlv.setProgressValue(Integer.valueOf(filter4));

        lv_one_val_tv.setText(filter1+"%");
        lv_two_val_tv.setText(filter2+"%");
        lv_thr_val_tv.setText(filter3+"%");
        lv_four_val_tv.setText(filter4+"%");

        // tvNum shows the outlet TDS as received, with no unit, and tvBefore puts a label in front
        // of the inlet TDS.
        tvNum.setText(outputTds);
        tvBefore.setText("净化前TDS:"+inputTds);

        //   冲洗 0:停止 1:冲洗
        if (wash.equals("0")) {
            // Both wash states keep the same label; only the icon tells stopped ("0") from washing
            // (any other value).
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_c);
            tvCX.setText("冲洗");
        } else {
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_o);
            tvCX.setText("冲洗");
        }

        //state 制水状态 0制水 1冲洗 2水满 3检修
        tvStatus.setVisibility(View.VISIBLE);
        // Example: state "2" shows 水满. A value outside "0" to "3" hides the label but keeps its
        // space, since an INVISIBLE view still takes part in layout.
        if(state.equals("0")){
            tvStatus.setText("制水");
        }else if(state.equals("1")){
            tvStatus.setText("冲洗");
        }else if(state.equals("2")){
            tvStatus.setText("水满");
        }else if(state.equals("3")){
            tvStatus.setText("检修");
        }else{
            tvStatus.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering before super.onDestroy stops pushes and bus events from
        // reaching this instance once it is destroyed.
        MqttService.usSubscribe(myTopic); //退出取消订阅
        EventBus.getDefault().unregister(this);//取消订阅消息
        super.onDestroy();
    }

    @OnClick({R.id.imgSetting, R.id.imgBack, R.id.lyKG, R.id.lyCX, R.id.lyLX, R.id.share_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                // equipVo here is the latest record, including any received through getEquipment.
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);

                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.lyCX:
                // No reading has arrived yet, so there is no wash state to flip and no command is
                // sent.
                if (wash == null) {
                    break;
                }
                // Flipped before sending so that Control("1") carries the new value; any value
                // other than "0" counts as washing and becomes "0".
                if (wash.equals("0")) {
                    wash = "1";
                } else {
                    wash = "0";
                }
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
                SlideJSQLXBottomPopup popup1 = new SlideJSQLXBottomPopup(DeviceWaterActivity2.this, TimeSource.getInstance().waterLx4);
                popup1.setAdjustInputMethod(true);
                popup1.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int index) {
                        KLog.d("选择" + index);
                        // The popup index is 0-based and the device setting is 1-based, so index 0
                        // sends {"filterSet":1}.
                        filterSet = (index + 1) + "";
                        // Nothing local changes for this choice, so undoToggle has nothing to
                        // revert for type "2".
                        Control("2");
                    }
                });
                popup1.showPopupWindow();
                break;
            case R.id.share_btn:
                //分享菜单
                Intent intentShare = new Intent(this, DeviceShareActivity.class);
                intentShare.putExtra("deviceId", deviceId);
                startActivity(intentShare);
                break;

        }
    }

    /**
     * 发送控制命令
     */
    private void Control(String type) {
        // An unknown type leaves cmd empty, and the request is still posted with that empty cmd.
        String cmd = "";
        switch (type) {
            case "0"://开关
                // Values are inserted unquoted, so kgStatus "1" yields {"power":1}; the field must
                // hold a bare JSON literal for the command to parse as intended.
                cmd = "{\"power\":" + kgStatus + "}";
                break;
            case "1"://冲洗
                cmd = "{\"wash\":" + wash + "}";
                break;
            case "2"://滤芯设置
                cmd = "{\"filterSet\":" + filterSet + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String successData, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(successData, _ResponseVo.class);
                closeDialog();
                // Only code 10000 counts as accepted; any other code reverts the local toggle and
                // shows the server's msg.
                if (vo.getCode() == 10000) {
                    closeDialog();
                } else {
                    undoToggle(type);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure also reverts, so kgStatus or wash goes back to its value
                // before the tap.
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });


    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        switch (which) {
            // Flipping again restores the value before the tap: "1" becomes "0", "0" becomes "1",
            // and null becomes "0".
            case "0": kgStatus = "0".equals(kgStatus) ? "1" : "0"; break;
            case "1": wash = "0".equals(wash) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * 设备详情
     */
    private void httpDeviceDetail() {
        // The progress dialog stays up until the response: it is closed on code 10000, and on
        // other codes or failure sweetDialog shows an error instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String successData, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(successData, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        //外层
                        JSONObject obj_data = new JSONObject(successData);

                        JSONObject obj = obj_data.getJSONObject("data");

                        wash = String.valueOf(obj.get("wash"));         // 冲洗 0:停止 1:冲洗
                        outputTds = String.valueOf(obj.get("pureTds"));     // 出水   PPM
                        inputTds = String.valueOf(obj.get("rawTds"));     // 进水   PPM

                        filter1 = String.valueOf(obj.get("filter1"));
                        filter2 = String.valueOf(obj.get("filter2"));
                        filter3 = String.valueOf(obj.get("filter3"));
                        filter4 = String.valueOf(obj.get("filter4"));
                        state = String.valueOf(obj.get("state"));     // 状态 0制水 1冲洗 2水满 3检修

                        setData();//设置UI

                    } catch (JSONException | NumberFormatException e) {
                        // A missing key or a non-numeric filter leaves the screen partly updated
                        // or not updated at all, with only a stack trace logged.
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
        MqttService.subscribe(myTopic); //连接

        // TitleName works as a one-shot value: a non-empty name is cleared from storage, then
        // applied to the title and to deviceName, so later settings launches carry it too.
        String name = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic); //连接
        // 如果是不空，就使用他
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
