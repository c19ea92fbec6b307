/*
 * Shows one water purifier's state and sends it commands. initArgs reads the device data from the
 * intent and builds the MQTT topic filter, and initView binds the views and registers with
 * EventBus. initData then starts a chain of POSTs: the info request stores swMdTVo, the detail
 * request fills the status strings and calls setData, and setData may fetch the dealer, which in
 * turn refetches the detail. MQTT messages arriving through EventBus refill the same strings and
 * call setData again. Clicks post wash or filter commands, and a failed wash command undoes the
 * local toggle.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.net.Uri;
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
import com.welvivel.modanapp.model.response.JxsVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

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

/**
 * 水机详情
 */

public class DevWaterPE1375GtestActivity  extends DevBaseActivity {

    /**
     * Used both in the MQTT topic and as the did of control commands; info and dealer requests
     * send equipVo's did instead.
     */
    private String deviceId;
    /**
     * Falls back to 0 when the intent has no productId; it is only passed on to the settings
     * screen.
     */
    private int    productId;
    private String deviceName;
    @Bind(R.id.share_btn)
    ImageView      share_btn;

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView  tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.no_permit_lr)
    LinearLayout no_permit_lr;
    @Bind(R.id.phone_tv)
    TextView     phone_tv;
    @Bind(R.id.phone_lr)
    LinearLayout phone_lr;
    private EquipmentVo  equipVo;

    /**
     * MQTT filter built from deviceId: for deviceId "A1" it is "smt/A1/#", which matches
     * "smt/A1/status" and, under the MQTT wildcard rules, "smt/A1" itself.
     */
    private String myTopic;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        // Must be present: initView reads its owner right away, and the info and dealer requests
        // read its did.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // A missing deviceId extra is concatenated as the text "null", giving "smt/null/#".
        myTopic = "smt/" + deviceId + "/#";
    }

    /**
     * Any SwMdTVo posted on the bus restarts the info and detail chain; without a thread mode,
     * this runs on whichever thread posted the event.
     */
    @Subscribe
    public void getDtlinfo(SwMdTVo vo) {
        httpDeviceDtlinfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be added before ButterKnife.bind, or the required-view lookups fail.
        addConView(R.layout.activity_dev_water_pe1375_gtest);
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().register(this);
        setShareVis(true);
        // Alpha ranges from 0 to 255, so 194 leaves the background partly transparent.
        airclo_mdake2_bom_rl.getBackground().setAlpha(194);
        String owner = equipVo.getOwner();
        // Only an owner value of exactly "1" shows the share button; null, blank or any other
        // value hides it.
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        }
        else {
            share_btn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Replaces the intent's object, so later info and dealer requests and the settings intent
        // use the latest did and fields.
        this.equipVo = equipVo;
    }

    /**
     * This runs for each message on this device's topic. MAIN mode lets
     * setData touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + message.toString());
        try {

            // JSONObject.get throws for a missing key: fields read before that key keep their new
            // values, later ones keep their old values, and setData does not run.
            JSONObject jsonObject = new JSONObject(message.toString());

            // String.valueOf turns a number such as 80 into "80"; a JSON null becomes "null",
            // which then fails Integer.valueOf in setData.
            wash = String.valueOf(jsonObject.get("wash"));
            outputTds = String.valueOf(jsonObject.get("pureTds"));
            inputTds = String.valueOf(jsonObject.get("rawTds"));
            filter1 = String.valueOf(jsonObject.get("filter1"));
            filter2 = String.valueOf(jsonObject.get("filter2"));
            filter3 = String.valueOf(jsonObject.get("filter3"));
            filter4 = String.valueOf(jsonObject.get("filter4"));
            gift = String.valueOf(jsonObject.get("gift"));
            permit = String.valueOf(jsonObject.get("permit"));
            state = String.valueOf(jsonObject.get("state"));
            setData();

        }
        catch (JSONException | NumberFormatException e) {
            System.out.println("devlog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // onResume may later replace this title with a stored name.
        tvTitle.setText(deviceName);
        // The request is asynchronous, so the subscription below is made before any status is
        // loaded; onResume subscribes again.
        httpDeviceDtlinfo();
        MqttService.subscribe(myTopic);
    }
    @Bind(R.id.tvNum)
    TextView     tvNum;
    @Bind(R.id.tvAfter)
    TextView            tvAfter;//净化后
    @Bind(R.id.tvBefore)
    TextView            tvBefore;//净化前
    @Bind(R.id.tvStatus)
    TextView            tvStatus;//状态
    @Bind(R.id.lv_one_til_tv)
    TextView            lv_one_til_tv;
    @Bind(R.id.lv_one_wlv)
    WaveLoadingView     lv_one_wlv;
    @Bind(R.id.lv_one_val_tv)
    TextView            lv_one_val_tv;
    @Bind(R.id.lv_one_cl)
    ConstraintLayout    lv_one_cl;

    @Bind(R.id.lv_two_til_tv)
    TextView            lv_two_til_tv;
    @Bind(R.id.lv_two_wlv)
    WaveLoadingView     lv_two_wlv;
    @Bind(R.id.lv_two_val_tv)
    TextView            lv_two_val_tv;
    @Bind(R.id.lv_two_cl)
    ConstraintLayout    lv_two_cl;

    @Bind(R.id.lv_thr_til_tv)
    TextView            lv_thr_til_tv;
    @Bind(R.id.lv_thr_wlv)
    WaveLoadingView     lv_thr_wlv;
    @Bind(R.id.lv_thr_val_tv)
    TextView            lv_thr_val_tv;
    @Bind(R.id.lv_thr_cl)
    ConstraintLayout    lv_thr_cl;

    @Bind(R.id.lv_four_til_tv)
    TextView            lv_four_til_tv;
    @Bind(R.id.lv_four_wlv)
    WaveLoadingView     lv_four_wlv;
    @Bind(R.id.lv_four_val_tv)
    TextView            lv_four_val_tv;
    @Bind(R.id.lv_four_cl)
    ConstraintLayout    lv_four_cl;
    @Bind(R.id.wash_iv)
    ImageView           wash_iv;
    @Bind(R.id.tvCX)
    TextView tvCX;
    @Bind(R.id.lyCX)
    LinearLayout lyCX;
    @Bind(R.id.lyLX)
    LinearLayout lyLX;
    @Bind(R.id.imgKG)
    ImageView    imgKG;
    @Bind(R.id.lyKG)
    LinearLayout lyKG;
    @Bind(R.id.airclo_mdake2_bom_rl)
    LinearLayout airclo_mdake2_bom_rl;
    @Bind(R.id.cen_iv)
    ImageView    cen_iv;
    @Bind(R.id.parent_rl)
    RelativeLayout parent_rl;

    /**
     * Status values as strings, null until the first detail response or MQTT message; setData and
     * the wash click read them.
     */
    private String wash;
    private String outputTds;
    private String inputTds;
    private String state;
    private String filter1;
    private String filter2;
    private String filter3;
    private String filter4;
    /**
     * One-based value from the filter picker, sent by Control("2").
     */
    private String filterSet;
    private String gift;
    private String permit;

    /**
     * Needs every status string and swMdTVo to be non-null, and the four filter strings to parse
     * as integers: filter1 "75" sets the first gauge to 75 and its text to "75%".
     */
    private void setData() {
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
        // "0" picks the _c image and any other value picks _o; the label text is the same in both
        // branches.
        if (wash.equals("0")) {
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_c);
            tvCX.setText("冲洗");
        }
        else {
            wash_iv.setImageResource(R.mipmap.water_pe1375_wash_o);
            tvCX.setText("冲洗");
        }
        // States 0 to 3 each get a label; any other value hides the label with INVISIBLE, so its
        // space in the layout is kept.
        tvStatus.setVisibility(View.VISIBLE);
        if (state.equals("0")) {
            tvStatus.setText("制水");
        }
        else if (state.equals("1")) {
            tvStatus.setText("冲洗");
        }
        else if (state.equals("2")) {
            tvStatus.setText("水满");
        }
        else if (state.equals("3")) {
            tvStatus.setText("检修");
        }else {
            tvStatus.setVisibility(View.INVISIBLE);
        }

        // The panel shows only when both permit and isshow are "0". The first time, jxsVo is null,
        // so the dealer is fetched, and that response shows the panel and refetches the detail; on
        // the next pass jxsVo is set and the panel is shown directly. swMdTVo is filled by
        // httpDeviceDtlinfo before it calls httpDeviceDetail.
        if (! permit.equals("0") || !swMdTVo.getIsshow().equals("0")) {
            no_permit_lr.setVisibility(View.GONE);
        }
        else {
            if(jxsVo==null) {
                httpDealerbydid();
            }else {
                no_permit_lr.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Stops this screen's topic before unregistering, so no further messages are routed here.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These ids must match the views the binder gives listeners; lyKG is listed but has no case
     * below.
     */
    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.share_btn, R.id.lyCX, R.id.lyLX, R.id.lyKG, R.id.phone_lr})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                //跳转到设置中心
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.lyCX://  "wash":1 清洗
                // Before the first status arrives, wash is null and the click is ignored.
                if (wash == null) {
                    break;
                }
                // Flipped locally before sending, so the command carries the new value: "0"
                // becomes "1" and is sent as {"wash":1}, and undoToggle puts it back if the
                // request fails.
                if (wash.equals("0")) {
                    wash = "1";
                }
                else {
                    wash = "0";
                }
                Control("1");
                break;
            case R.id.lyLX:
                SlideJSQLXBottomPopup window1 = new SlideJSQLXBottomPopup(this, TimeSource.getInstance().waterLx4);
                window1.setAdjustInputMethod(true);
                window1.setOnPickListener(new SlideJSQLXBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int i) {
                        KLog.d("选择" + i);
                        // The addition runs before the concatenation, so i = 0 gives "1", not
                        // "01".
                        filterSet = i + 1 + "";
                        Control("2");
                    }
                });
                window1.showPopupWindow();
                break;
            case R.id.phone_lr:
                // Dials whatever phone_tv holds; until the dealer is loaded, that is the layout's
                // text.
                callPhone(phone_tv.getText().toString());
                break;
            case R.id.share_btn:
                Intent intent2 = new Intent(this, DeviceShareActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * @param type 1 清洗 2 设置
     */
    private void Control(String type) {
        // Type "0" or any unlisted type sends an empty cmd.
        String devStatus = "";
        switch (type) {
            case "0":
                break;
            case "1":
                // The value goes in unquoted, so the device receives a JSON number, for example
                // {"wash":1}.
                devStatus = "{\"wash\":" + wash + "}";
                break;
            case "2":
                devStatus = "{\"filterSet\":" + filterSet + "}";
                break;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", devStatus);

        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code checked by every request here; any other code shows
                // the server's message.
                if (vo.getCode() == 10000) {
                    closeDialog();
                }
                else {
                    // Only the local wash value is rolled back; the wash image changes only on the
                    // next setData.
                    undoToggle(type);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                undoToggle(type);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //撤销本地开关切换
    private void undoToggle(String which) {
        // Only type "1" is reverted: "0" becomes "1" and any other value becomes "0"; filterSet
        // keeps the picked value after a failure.
        switch (which) {
            case "1": wash = "0".equals(wash) ? "1" : "0"; break;
            default: break;
        }
    }

    /**
     * 获取设备状态
     */
    private void httpDeviceDetail() {
        // The progress dialog is closed only on a success code.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The raw response is parsed again because the status values sit under its
                        // "data" object.
                        JSONObject obj = new JSONObject(response);
                        JSONObject jsonObject = obj.getJSONObject("data");
                        wash = String.valueOf(jsonObject.get("wash"));
                        outputTds = String.valueOf(jsonObject.get("pureTds"));
                        inputTds = String.valueOf(jsonObject.get("rawTds"));
                        filter1 = String.valueOf(jsonObject.get("filter1"));
                        filter2 = String.valueOf(jsonObject.get("filter2"));
                        filter3 = String.valueOf(jsonObject.get("filter3"));
                        filter4 = String.valueOf(jsonObject.get("filter4"));
                        gift = String.valueOf(jsonObject.get("gift"));
                        permit = String.valueOf(jsonObject.get("permit"));
                        state = String.valueOf(jsonObject.get("state"));
                        setData();
                    }
                    catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Null until a dealer is found; setData treats null as "not fetched yet".
     */
    private JxsVo jxsVo;
    private void httpDealerbydid() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", equipVo.getDid());
        HttpUtils.okPost(this, Constants.URL_GETDEALERBYDID, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    jxsVo = JsonUtil.getObjectFromObject(vo.getData(), JxsVo.class);
                    // The dealer's linktel becomes the number that phone_lr dials.
                    phone_tv.setText(jxsVo.getLinktel());
                    no_permit_lr.setVisibility(View.VISIBLE);
                    // Only a found dealer refetches the detail: without one, setData would ask
                    // for the dealer again and loop.
                    httpDeviceDetail();
                }
                else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Its isshow value decides, together with permit, whether setData shows the no-permit panel.
     */
    private SwMdTVo swMdTVo;
    private void httpDeviceDtlinfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", equipVo.getDid());
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, okhttp3.Response response1) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // Stored before the detail request, so the setData run that follows can read
                    // isshow.
                    swMdTVo = JsonUtil.getObjectFromObject(vo.getData(), SwMdTVo.class);
                    httpDeviceDetail();
                }
                else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL); // 系统默认的action，用来打开默认的电话界面
        intent.setData(Uri.parse("tel:" + phone)); // 需要拨打的号码
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);

        // A non-empty stored name is applied to the title and to deviceName, then reset to "", so
        // each stored name is used only once.
        String title = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        if (!"".equals(title)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(title);
            // deviceName is what the settings screen receives on its next launch.
            deviceName = title;
        }
    }
}
