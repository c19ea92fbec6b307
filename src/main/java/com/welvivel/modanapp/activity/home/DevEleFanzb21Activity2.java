/*
 * Screen for one fan device that shows its power, swing, wind level, timer and battery state and
 * sends user changes back as commands. Current state comes from a details request on start and
 * from MQTT messages on the topic smt/<deviceId>/# delivered through EventBus; both write the
 * shared string fields and then call setData to redraw. Clicks and the seek bar change those
 * fields or windInt and call Control, which posts a JSON command; the screen is only redrawn when
 * the next state arrives. A mode grid is filled after copySysModel succeeds and listModel returns
 * the mode list.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.FanModeAdapter;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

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
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.GridDItemDecoration;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevEleFanzb21Activity2 extends DevBaseActivity implements View.OnClickListener {


    /**
     * Bound by the matching $$ViewBinder through ButterKnife.bind(this) in initView; the binder
     * assigns these fields directly, so they cannot be private.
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
    @Bind(R.id.fan_rv)
    RecyclerView fan_rv;
    @Bind(R.id.ly_bd)
    LinearLayout ly_bd;
    @Bind(R.id.img_bd)
    ImageView img_bd;
    @Bind(R.id.tv_bd_value)
    TextView tv_bd_value;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.tv_fs)
    TextView tv_fs;
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.tvEndFs)
    TextView tvEndFs;
    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.tv_ds)
    TextView tv_ds;
    @Bind(R.id.tv_ds_value)
    TextView tv_ds_value;
    @Bind(R.id.ly_angle)
    LinearLayout ly_angle;
    @Bind(R.id.img_angle)
    ImageView img_angle;
    @Bind(R.id.tv_angle)
    TextView tv_angle;
    @Bind(R.id.tv_angle_value)
    TextView tv_angle_value;
    @Bind(R.id.img_kg)
    ImageView img_kg;
    @Bind(R.id.img_chge)
    ImageView img_chge;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    @Bind(R.id.elec_bord_iv)
    ImageView elec_bord_iv;
    @Bind(R.id.elec_one_iv)
    ImageView elec_one_iv;
    @Bind(R.id.elec_two_iv)
    ImageView elec_two_iv;
    @Bind(R.id.elec_three_iv)
    ImageView elec_three_iv;
    @Bind(R.id.elec_four_iv)
    ImageView elec_four_iv;
    @Bind(R.id.elec_five_iv)
    ImageView elec_five_iv;
    @Bind(R.id.elec_state_iv)
    ImageView elec_state_iv;


    /**
     * Sent as "did" in every request and used to build myTopic.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    private String snapshot;
    private List<WaterModVo> mData;
    /**
     * The trailing # is the MQTT multi-level wildcard, so messages on any subtopic under this
     * device's id match.
     */
    private String myTopic = "";
    private FanModeAdapter mdAdapter;
    // 开关状态
    private String kgStatus;
    /**
     * Local power value sent by Control("1"); "0" means off, as the timer click refuses to open
     * with it. It is overwritten by each incoming state.
     */
    private String kgSwitch = "0";
    // 摇头状态
    private String shake = "0";
    // 风速等级
    private String wind = "1";
    // 模式编号
    private String mode = "0";
    // 定时值
    private String a_timing = "0";
    // 摇头角度
    private String shakeAngle = "0";
    // 电量
    private String elec = "0";
    // 是否充电
    private String charge = "0";

    /**
     * Mode item the user last tapped in the grid; Control("6") reads its settings.
     */
    private WaterModVo vo;

    /**
     * Cleared while the user drags the seek bar so incoming state does not move the thumb under
     * their finger; set back only after a successful wind command.
     */
    private boolean canChangeFs = true;
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Built here, so the topic used by subscribe, the message filter and unsubscribe is fixed
        // for this page's lifetime.
        myTopic = "smt/"+deviceId+"/#";
        // With a blank snapshot, kgStatus is ignored and kgSwitch keeps "0" until real state
        // arrives.
        if (!StringUtils.isBlank(snapshot)){
            kgSwitch = kgStatus;
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity2_dev_ele_fanzb21);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        ly_bd.setOnClickListener(this);
        img_kg.setOnClickListener(this);
        img_chge.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        ly_angle.setOnClickListener(this);
        ly_ds.setOnClickListener(this);

        discrete.setEnabled(true);

        // equipVo comes from the "equipmentVo" extra and must not be null here; the share button
        // shows only when owner is "1", and stays gone for blank or other values.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner)){
            if (owner.equals("1")){
                share_btn.setVisibility(View.VISIBLE);
            }else {
                share_btn.setVisibility(View.GONE);
            }
        }else {
            share_btn.setVisibility(View.GONE);
        }
    }


    /**
     * Timer length in minutes chosen in the popup, sent by Control("8").
     */
    private int min;
    /**
     * Wind level chosen by the seek bar or the +/- buttons, sent by Control("5").
     */
    private int windInt;
    private int angle = 45;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        equipVo = vo;
    }
    /**
     * Only a message on this device's topic is applied; the payload itself names no device.
     * The seven fields are read in order. A missing one throws and skips setData, leaving the
     * fields already assigned changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("jdoe:::device++  "+message.toString());
        try {
            JSONObject object = new JSONObject(message.toString());
            kgStatus = object.getString("power");
            shake = object.getString("shake");
            wind = object.getString("wind");
            mode = object.getString("mode");
            a_timing = object.getString("a_timing");
            elec = object.getString("elec");
            charge = object.getString("charge");
            try {
                // Read with get and String.valueOf, so a number or a string both become text; when
                // the key is missing the exception is swallowed and the previous subMode stays.
                subMode = String.valueOf(object.get("subMode"));
            } catch (Exception e) {

            }
            // The device's reported power replaces any local toggle not yet confirmed.
            kgSwitch = kgStatus;
            setData();
        } catch (JSONException e) {
            System.out.println("jdoe::"+e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(deviceName);

        // Prepares the click sound that playSoundAndVibrate plays on later taps.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan,true,true,this);

        // Both requests are posted without waiting for each other, each opening a progress dialog;
        // the mode list follows only after copySysModel succeeds.
        httpDeviceDetail();
        copySysModel();

        // Subscribed here and again in onResume; unsubscribed in onPause only when the page is
        // finishing.
        MqttService.subscribe(myTopic);
        discrete.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                KLog.d("选择value===="+progress);
                windInt = progress;
                tv_fs.setText("风速调节: "+windInt);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChangeFs = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Control("5");
            }
        });
        // Draws the default field values right away, before either request or any MQTT message has
        // answered.
        setData();
    }

    /**
     * Runs once the mode list has loaded; lays out mData in a three-column grid.
     */
    public void initModeData(){
        mdAdapter = new FanModeAdapter(mData);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        fan_rv.setLayoutManager(mLayoutManager);
        fan_rv.setAdapter(mdAdapter);
        fan_rv.addItemDecoration(new GridDItemDecoration(3, 40));

        mdAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                vo = mData.get(i);
                Control("6");
            }
        });

        // Applies a subMode received before the adapter existed.
        setAdapSubmod();
    }

    /**
     * Redraws every indicator from the shared string fields; called after each state update and
     * once at start.
     */
    private void setData(){
        if (canChangeFs){
            discrete.setProgress(Integer.valueOf(wind));
            tv_fs.setText("风速调节: "+wind);
        }
        getResources();
        // Maps shake to a swing angle and icon, e.g. "2" gives 60 and the 60 icon; a value outside
        // "0" to "4" leaves the previous angle and icon in place.
        switch (shake){
            case "0":
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
                angle = 0;
                break;
            case "1":
                angle = 30;
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_45);
                break;
            case "2":
                angle = 60;
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_60);
                break;
            case "3":
                angle = 90;
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_90);
                break;
            case "4":
                angle = 120;
                img_angle.setBackgroundResource(R.mipmap.ef_zb1_angle_120);
                break;
        }

        // 摇头
        if (shake.equals("0")){
            tv_angle_value.setText("关闭");
        }else {
            tv_angle_value.setText(angle+"°");
        }

        // 电量
        int elecInt = Integer.valueOf(elec);
        // All bars are hidden first so a lower level than before does not leave extra bars
        // showing.
        elecGone();
        if (elecInt <= 25){
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_red);
        }else if(elecInt>25){
            elec_one_iv.setBackgroundResource(R.mipmap.elec_val_green);
        }
        if (elecInt > 0){
            elec_one_iv.setVisibility(View.VISIBLE);
        }
        if(elecInt>25){
            elec_two_iv.setVisibility(View.VISIBLE);
        }
        if (elecInt>50){
            elec_three_iv.setVisibility(View.VISIBLE);
        }
        if (elecInt>75){
            elec_four_iv.setVisibility(View.VISIBLE);
        }
        // The charging icon shows for any charge value other than "0".
        if (charge.equals("0")){
            elec_state_iv.setVisibility(View.GONE);
        }else {
            elec_state_iv.setVisibility(View.VISIBLE);
        }

        // 开关机
        if (kgSwitch.equals("0")){
            clo_bom_rl.setVisibility(View.VISIBLE);
            img_kg.setAlpha(1.0f);
            img_chge.setAlpha(1.0f);
            img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
            tv_ds_value.setVisibility(View.INVISIBLE);
            tv_angle_value.setVisibility(View.INVISIBLE);
            tv_bd_value.setVisibility(View.INVISIBLE);
        }else {
            img_kg.setAlpha(0.7f);
            img_chge.setAlpha(0.7f);
            clo_bom_rl.setVisibility(View.GONE);
            // 摆动
            if (shake.equals("1")){
                img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd);
                tv_bd_value.setText("开");
            }else {
                img_bd.setBackgroundResource(R.mipmap.ef_zb1_bd_c);
                tv_bd_value.setText("关");
            }
            tv_ds_value.setVisibility(View.VISIBLE);
            tv_angle_value.setVisibility(View.VISIBLE);
            tv_bd_value.setVisibility(View.VISIBLE);
            // The selected mode in the grid is only refreshed while the device is on.
            setAdapSubmod();
        }

        // 定时
        if (StringUtils.isBlank(a_timing) || a_timing.equals("0")){
            tv_ds_value.setText("");
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds_no);
        }else {
            int hourTm = Integer.valueOf(a_timing)/60;
            int minTm = (Integer.valueOf(a_timing))%60;
            String str = "";
            if (hourTm >0){
                str = hourTm+"小时";
            }
            if (minTm>0){
                str = str +minTm+"分钟";
            }
            tv_ds_value.setText(str+"后关");
            img_ds.setBackgroundResource(R.mipmap.ef_zb1_ds);
        }

    }

    /**
     * Hides all five battery icons; setData then shows the ones the level calls for.
     */
    public void elecGone(){
        elec_one_iv.setVisibility(View.GONE);
        elec_two_iv.setVisibility(View.GONE);
        elec_three_iv.setVisibility(View.GONE);
        elec_four_iv.setVisibility(View.GONE);
        elec_five_iv.setVisibility(View.GONE);
    }

    private String subMode = "";
    /**
     * Does nothing until the adapter exists and a subMode has been received, and redraws the grid
     * only when the value differs from the adapter's current one.
     */
    public void setAdapSubmod(){
        if (mdAdapter != null){
            if (!StringUtils.isBlank(subMode)){
                if (!mdAdapter.getCurrSMode().equals(subMode)){
                    mdAdapter.setCurrSMode(subMode);
                    mdAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing to open settings or share keeps the subscription; only a finishing page
        // unsubscribes, and onResume subscribes again.
        if (isFinishing()){
            MqttService.usSubscribe(myTopic);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops MQTT and equipment events from reaching this page after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this,DeviceSettingActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceName",deviceName);
                intent.putExtra("productId",productId);
                intent.putExtra("equipVo",equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                // 分享设备
                Intent intent1 = new Intent(this, DeviceShareActivity.class);
                intent1.putExtra("deviceId",deviceId);
                startActivity(intent1);
                break;
            case R.id.img_kg:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Flips the local value and sends it; the screen itself changes only when the
                // device reports its new state.
                if (kgSwitch.equals("0")){
                    kgSwitch = "1";
                }else {
                    kgSwitch = "0";
                }
                Control("1");
                break;
            case R.id.img_chge:
                // Opens the other layout for the same device with the same extras under the keys
                // initArgs reads, and finishes this page so only one of the two remains.
                Intent intent2 = new Intent(this,DevEleFanZB21Activity.class);
                intent2.putExtra("deviceId",deviceId);
                intent2.putExtra("deviceName",deviceName);
                intent2.putExtra("productId",productId);
                intent2.putExtra("snapshot",snapshot);
                intent2.putExtra("kgStatus",kgStatus);
                intent2.putExtra("equipmentVo",equipVo);
                startActivity(intent2);
                finish();
                break;
            case R.id.ly_bd:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // Toggles between "1" and "0"; any other value, such as an angle level, becomes
                // "1".
                if (shake.equals("1")){
                    shake = "0";
                }else {
                    shake = "1";
                }
                Control("2");
                break;
            case R.id.ly_angle:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if(!StringUtils.isBlank(shake)){
                    int shakeInt = Integer.valueOf(shake);
                    // Steps the angle level 0, 1, 2, 3, 4 and back to 0, e.g. "4" becomes "0"; a
                    // blank shake is sent unchanged.
                    shake = String.valueOf(shakeInt==4?0:shakeInt+1);
                }

                Control("2");
                break;
            case R.id.add_ib:
                // Raises the level by one up to the seek bar's maximum; at the maximum nothing is
                // sent.
                int max = discrete.getProgress();
                if (max<discrete.getMax()){
                    max++;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(max);
                    windInt = max;
                    tv_fs.setText("风速调节: "+windInt);
                    Control("5");
                }
                break;
            case R.id.reduce_ib:
                // Lowers the level by one down to the seek bar's minimum; at the minimum nothing
                // is sent.
                int progress = discrete.getProgress();
                if (progress>discrete.getMin()){
                    progress--;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    discrete.setProgress(progress);
                    windInt = progress;
                    tv_fs.setText("风速调节: "+windInt);
                    Control("5");
                }

                break;
            case R.id.ly_ds:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                // A device reported offline ("0") ignores the tap without a message; with no
                // equipVo the check is skipped.
                if (equipVo != null){
                    if (equipVo.getIsonline().equals("0")){
                        return;
                    }
                }

                if (kgSwitch.equals("0")){
                    ToastShow("请先打开开关");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this,12,60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstItem, int selectedSecondItem) {
                        KLog.d("选择"+selectedFirstItem+"===="+selectedSecondItem);
                        // Hours and minutes from the two wheels are combined into minutes, e.g. 2
                        // and 15 give 135.
                        min = (selectedFirstItem*60)+selectedSecondItem;
                        Control("8");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
        }
    }


    /**
     * Builds the command JSON for one flag and posts it with the device id. Flags "1", "2", "5",
     * "7" and "8" send a single key taken from kgSwitch, shake, windInt, shakeAngle or min; "6"
     * sends all of the chosen mode's settings plus subMode. An unknown flag posts an empty cmd.
     */
    private void Control(String flag){
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> param = new HashMap<>();
        String cmd = "";
        switch (flag){
            case "1":
                param.put("power",Integer.valueOf(kgSwitch));
                cmd = JsonUtil.getJsonString(param);
                break;
            case "2":
                param.put("shake",Integer.valueOf(shake));
                cmd = JsonUtil.getJsonString(param);
                break;
            case "5":
                param.put("wind",windInt);
                cmd = JsonUtil.getJsonString(param);
                break;
            case "6":
                List<WaterModSet> list = vo.getSetList();
                int size = list.size();
                for (int i = 0;i<size;i++){
                    WaterModSet set = list.get(i);
                    // Each setting adds its funcparam as key with funcval parsed as an integer; a
                    // repeated key keeps the last value.
                    param.put(set.getFuncparam(),Integer.valueOf(set.getFuncval()));
                }
                // Put after the settings, so it overwrites any setting that is also named subMode.
                param.put("subMode",Integer.valueOf(vo.getSubMode()));
                cmd = JsonUtil.getJsonString(param);
                break;
            case "7":
                param.put("shakeAngle",Integer.valueOf(shakeAngle));
                cmd = JsonUtil.getJsonString(param);
                break;
            case "8":
                param.put("a_timing",min);
                cmd = JsonUtil.getJsonString(param);
                break;


        }
        params.put("did",deviceId);
        params.put("cmd",cmd);

        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000){
                    closeDialog();
                    // If a wind command fails, canChangeFs stays false, so setData leaves the seek
                    // bar alone until a later wind command succeeds.
                    if (flag.equals("5")){
                        canChangeFs = true;
                    }
                }else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response resp, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus, so the two buttons are repositioned each time;
        // the layout is measured by then.
        super.onWindowFocusChanged(hasFocus);
        initKgLoc();
        initChangeLoc();

    }

    public void initKgLoc(){
        // Places the button 210 dp plus the status bar above the screen bottom: for example a 1920
        // px screen, 630 px for 210 dp and a 72 px status bar give a 1218 px bottom margin.
        int temH = getScrnHeight()- MeasureUtil.dip2px(this,210)-getStatusBarHeight(this);
        int margEnd = MeasureUtil.dip2px(this,15);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_kg.getLayoutParams();
        params.bottomMargin = temH;
        params.rightMargin = margEnd;
        img_kg.setLayoutParams(params);
    }
    public void initChangeLoc(){
        // Same vertical offset as the power button so both sit on one line, with the left margin
        // instead of the right.
        int temH = getScrnHeight()- MeasureUtil.dip2px(this,210)-getStatusBarHeight(this);
        int marStart = MeasureUtil.dip2px(this,16);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_chge.getLayoutParams();
        params.bottomMargin = temH;
        params.leftMargin = marStart;
        img_chge.setLayoutParams(params);
    }


    /**
     * Loads the device's current state from the response's data object; only a code of 10000 is
     * accepted.
     */
    private void httpDeviceDetail(){
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        final Map<String, Object> params = new HashMap<>();
        params.put("did",deviceId);

        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                if (vo.getCode() == 10000){
                    closeDialog();
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject data = object.getJSONObject("data");
                        // All seven keys must be present; a missing one throws, skips setData and
                        // leaves the fields read before it changed.
                        kgStatus= data.getString("power");
                        shake = data.getString("shake");
                        wind = data.getString("wind");
                        mode = data.getString("mode");
                        a_timing = data.getString("a_timing");
                        elec = data.getString("elec");
                        charge = data.getString("charge");
                        kgSwitch = kgStatus;

                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response resp, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * Requests the mode list for the device's panel id; codes 10000 and 20000 both go on to
     * listModel, anything else shows the server's message.
     */
    private void copySysModel(){
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        final Map<String, Object> params = new HashMap<>();
        params.put("pid",equipVo.getPanelid());

        HttpUtils.okPost(this, Constants.URL_COPYSYSMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000 || vo.getCode() == 20000){
                    listModel();
                }else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response resp, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }
    /**
     * Parses the data list into mData and builds the grid; a failing code shows the message and
     * leaves the grid empty.
     */
    private void listModel(){
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        final Map<String, Object> params = new HashMap<>();
        params.put("pid",equipVo.getPanelid());

        HttpUtils.okPost(this, Constants.URL_LISTMODEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000){
                    mData = JsonUtil.jsonToArrayList(vo.getData(), WaterModVo.class);
                    initModeData();
                }else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response resp, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again after a pause; this pairs with onPause, which unsubscribes only when
        // finishing.
        MqttService.subscribe(myTopic);
        // A new name left under "TitleName" in preferences is applied once and cleared, so an
        // empty value means no rename is pending.
        String titleName = (String) SPUtils.get(this,"TitleName","");
        if (!"".equals(titleName)){
            SPUtils.put(this,"TitleName","");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base class; setup runs through initArgs, initView and initData.
        super.onCreate(savedInstanceState);
    }
}
