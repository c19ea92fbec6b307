/*
 * Shows the body-composition readings of one Bluetooth fat scale and uploads each new live
 * measurement. Each onResume fetches the user profile for the device from the server; with no
 * profile it opens the profile screen, otherwise it registers the connection and data listeners
 * once and starts a scan. A discovered device whose colon-free MAC matches deviceId stops the scan
 * and is connected with a user built from that profile. Readings go into scalMap by item name, and
 * setData then rebuilds the grid cells, the level labels and the upload record fatVo from that
 * map.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qingniu.scale.config.DecoderAdapterManager;
import com.qingniu.scale.config.DecoderConfigAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.FatScaAdapter;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.request.CursFatVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.FatScaAttrReo;
import com.welvivel.modanapp.model.response.FatScaReo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.thr_vo.CursFat;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNConfig;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleItemData;
import com.yolanda.health.qnblesdk.out.QNScaleStoreData;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MathUtils;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.RecyleView.DividerGridVerticalDecoration;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevFatScaActivity extends DevBaseActivity {

    /**
     * Views filled in by the generated ViewBinder when ButterKnife.bind runs; every field here
     * must match an entry in bind and unbind.
     */
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.img_user_info)
    ImageView img_user_info;
    @Bind(R.id.img_quan)
    ImageView img_quan;
    @Bind(R.id.shap_tv)
    TextView shap_tv;
    @Bind(R.id.score_val_tv)
    PaddTextView score_val_tv;
    @Bind(R.id.score_comp_tv)
    PaddTextView score_comp_tv;
    @Bind(R.id.weight_val_tv)
    TextView weight_val_tv;
    @Bind(R.id.weight_lev_tv)
    TextView weight_lev_tv;
    @Bind(R.id.water_val_tv)
    TextView water_val_tv;
    @Bind(R.id.water_lev_tv)
    TextView water_lev_tv;
    @Bind(R.id.fat_val_tv)
    TextView fat_val_tv;
    @Bind(R.id.fat_lev_tv)
    TextView fat_lev_tv;
    @Bind(R.id.fat_sca_rv)
    RecyclerView fat_sca_rv;
    @Bind(R.id.fat_sca_rep_rec_btn)
    Button fat_sca_rep_rec_btn;

    /**
     * Sent to the server as "did" and compared with scanned MAC addresses after their colons are
     * removed, so it has to be in that colon-free form.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;

    /**
     * Scale user profile from the server; stays null until httpGetattr succeeds, and createQNUser,
     * doConnect and the gender bands in setData read it.
     */
    private FatScaReo fatScaReo;
    private QNBleDevice mBleDevice;
    private QNBleApi mQNBleApi;
    /**
     * Items of the latest reading only; cleared and refilled for each reading before they are
     * copied into scalMap.
     */
    private List<QNScaleItemData> mDatas = new ArrayList<>();
    /**
     * Keyed by item name and never cleared, so an item absent from a later reading keeps its
     * earlier value on screen and in the upload.
     */
    private Map<String, QNScaleItemData> scalMap = new HashMap<>();
    private FatScaAdapter adapter;
    /**
     * Passed to the adapter and refilled in place by setData before it notifies the adapter.
     */
    private ArrayList<CursFat> cursFatData = new ArrayList<>();

    /**
     * Upload record built once and filled field by field in setData; fields are overwritten but
     * never reset between readings.
     */
    private CursFatVo fatVo;
    /**
     * Set false only after a load that has a user profile, so the listeners are installed once
     * while scanning restarts on every load.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // productId falls back to 0 when the extra is absent.
        productId = intent.getIntExtra("productId", 0);
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_fat_sca);
        // Binding must precede any use of the view fields below, and the EventBus registration is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        String own = equipVo.getOwner();
        // The share button shows only when the owner flag equals "1"; a blank or other flag hides
        // it.
        if(!StringUtils.isBlank(own) && own.equals("1")){//是主人，才有分享按钮
            share_btn.setVisibility(View.VISIBLE);
        }else{
            share_btn.setVisibility(View.GONE);
        }
        // Three cells per row, with a divider whose height comes from the y40 dimension.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        fat_sca_rv.setLayoutManager(manager);
        int hei = getResources().getDimensionPixelSize(R.dimen.y40);
        fat_sca_rv.addItemDecoration(new DividerGridVerticalDecoration(this, hei));
        adapter = new FatScaAdapter(cursFatData);
        fat_sca_rv.setAdapter(adapter);
        fatVo = new CursFatVo();
        // With scalMap still empty this call fills every cell and label with "--" and never
        // touches fatScaReo.
        setData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Runs on the main thread; the replaced equipment object is what the settings screen later
        // receives.
        this.equipVo = equipVo;
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // The BLE api is taken here, and initFatSca, stopFatSca and onDestroy all use this
        // instance.
        mQNBleApi = QNBleApi.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // Scanning stops and the discovery listener is removed before disconnecting, so a late
        // discovery cannot start a new connection while the screen closes.
        EventBus.getDefault().unregister(this);
        stopFatSca();
        mQNBleApi.setBleDeviceDiscoveryListener(null);
        // Disconnect also clears the connection and data listeners in its callback; the lines
        // after it clear them right away in case that callback comes late.
        doDisconnect();
        mQNBleApi.setBleConnectionChangeListener(null);
        mQNBleApi.setDataListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.imgBack,R.id.imgSetting, R.id.img_user_info,R.id.share_btn})
    public void onViewClicked(View view) {
        // All four clickable views land here and are routed by id.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intentSet = new Intent(this, DeviceSettingActivity.class);
                intentSet.putExtra("deviceId", deviceId);
                intentSet.putExtra("deviceName", deviceName);
                intentSet.putExtra("productId", productId);
                intentSet.putExtra("equipVo", equipVo);
                startActivity(intentSet);
                break;
            case R.id.img_user_info://点击用户信息
                Intent intent = new Intent(this,FatScaUserInfoActivity.class);
                // fatScaReo may still be null if the profile has not loaded yet; the profile
                // screen then gets no existing data.
                intent.putExtra("FatScaReo",fatScaReo);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.share_btn://设备共享
                Intent intentShare = new Intent(this,DeviceShareActivity.class);
                intentShare.putExtra("deviceId", deviceId);
                startActivity(intentShare);
                break;
        }
    }

    private void httpGetattr(){//获取设备属性
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        // Posts the device id and, on code 10000, reads attr1 of the returned attributes as the
        // user profile.
        HttpUtils.okPost(this, Constants.URL_GETATTR, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                _ResponseVo respo = JsonUtil.getObject(responseBody, _ResponseVo.class);
                if (respo.getCode() == 10000) {
                    try {
                        FatScaAttrReo scaAttrReo = JsonUtil.getObjectFromObject3(respo.getData(),FatScaAttrReo.class);
                        if(scaAttrReo != null){
                            fatScaReo = scaAttrReo.getAttr1();
                        }
                        // Without a user id no user can be built for the scale, so the profile
                        // screen opens and no scan starts.
                        if(fatScaReo == null || StringUtils.isBlank(fatScaReo.getUserId())){//无用户信息，跳转到设置信息界面
                            Intent intent = new Intent(DevFatScaActivity.this,FatScaUserInfoActivity.class);
                            intent.putExtra("deviceId", deviceId);
                            startActivity(intent);
                            return;
                        }
                        // Listeners are registered only on the first successful load; registering
                        // again on each resume would just replace them with equal ones.
                        if(isFirstLoad){
                            initBleConnectStatus();
                            initUserData();
                        }
                        // The scan restarts on every successful load, including each return to
                        // this screen.
                        initFatSca();
                        isFirstLoad = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(respo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // The profile is fetched on every resume, so edits made on the profile screen take effect
        // when the user comes back.
        httpGetattr();
        String titleN = (String) SPUtils.get(this, "TitleName", "");
        // A non-empty TitleName preference is consumed (reset to empty) and becomes the new title
        // and device name.
        if(!"".equals(titleN)){
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleN);
            deviceName = titleN;
        }
    }

    private void initFatSca(){
        try {
            QNConfig config = mQNBleApi.getConfig();
            // Scan timeout of 1000 * 60 = 60000 ms, one minute.
            config.setScanOutTime(1000 * 60);
            config.save(new QNResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    Log.d("scalelog", "initData:" + msg);
                }
            });

            mQNBleApi.setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {
                @Override
                public void onDeviceDiscover(QNBleDevice device) {
                    // A MAC such as AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF before it is compared
                    // with deviceId.
                    String mac = device.getMac().replace(":", "");
                    if(fatScaReo != null && deviceId.equals(mac)){
                        mBleDevice = device;
                        closeDialog();
                        // Scanning is stopped before connecting, so this device is connected once
                        // instead of once per further discovery.
                        stopFatSca();
                        doConnect();
                    }
                }

                @Override
                public void onStartScan() {
                    Log.d("scalelog", "onStartScan");
                }

                @Override
                public void onStopScan() {
                    Log.d("scalelog", "onStopScan");
                }

                @Override
                public void onScanFail(int code) {
                    Log.d("scalelog", "onScanFail:" + code);
                    // A failed scan only closes the dialog; nothing retries until the next
                    // successful profile load.
                    closeDialog();
                }
            });

            mQNBleApi.startBleDeviceDiscovery(new QNResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    Log.d("scalelog", "code:"+code+";msg:"+msg);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopFatSca(){
        // Guards the call from onDestroy when the api was never obtained.
        if (mQNBleApi != null) {
            mQNBleApi.stopBleDeviceDiscovery(new QNResultCallback() {
                @Override
                public void onResult(int code, String msg) {

                }
            });
        }
    }

    /**
     * 设置蓝牙监听
     */
    private void initBleConnectStatus() {
        // Each callback passes a code to setBleStatus, which acts only on 9, so 0 to 3 from these
        // callbacks change nothing on screen.
        mQNBleApi.setBleConnectionChangeListener(new QNBleConnectionChangeListener() {
            @Override
            public void onConnecting(QNBleDevice device) {
                setBleStatus(2);
            }

            @Override
            public void onConnected(QNBleDevice device) {
                setBleStatus(1);
            }

            @Override
            public void onDisconnecting(QNBleDevice device) {
                setBleStatus(3);
            }

            @Override
            public void onDisconnected(QNBleDevice device) {
                setBleStatus(0);
            }

            @Override
            public void onConnectError(QNBleDevice device, int errorCode) {
                setBleStatus(3);
                // Only a connection timeout gets a toast; other error codes are silent apart from
                // the status code.
                if (errorCode == CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode()) {
                    Toast.makeText(DevFatScaActivity.this, "连接设备超时", Toast.LENGTH_SHORT).show();
                }
            }

            /** 蓝牙状态变化 */
            @Override
            public void onScaleStateChange(QNBleDevice device, int state) {
                Log.d("scalelog", "蓝牙状态是:"+state);
                // The scale's own state code is passed through unchanged, and only this path can
                // deliver the 9 that closes the dialog.
                setBleStatus(state);
            }

            /** 连接设备service发现完成 */
            @Override
            public void onServiceSearchComplete(QNBleDevice device) {

            }
        });
    }

    /** 创建user */
    private QNUser createQNUser() {

        // 用户ID
        String uid = fatScaReo.getUserId();
        //用户身高
        int height =fatScaReo.getHeight();
        //用户性别
        String gender = fatScaReo.getGender();
        //用户生日
        Date birthday = CalendarUtil.getDate(fatScaReo.getBirthDay(),CalendarUtil.STR_FOMATER_DATA);
        //用户运动量水平
        int athleteType = fatScaReo.getAthleteType();

        // The built user goes to connectDevice and to stored records; fatScaReo must be loaded
        // first because every field here comes from it.
        return mQNBleApi.buildUser(
                uid,
                height,
                gender,
                birthday,
                athleteType,
                new QNResultCallback() {
                    @Override
                    public void onResult(int i, String s) {
                        Log.d("scalelog", "创建用户信息返回:"+s);
                    }
                });
    }

    /**
     * Raised only by a live measurement and cleared at the end of setData, so only live readings
     * are uploaded.
     */
    private boolean saveData = false;
    private void initUserData() {
        mQNBleApi.setDataListener(new QNDataListener() {
            @Override
            public void onGetUnsteadyWeight(QNBleDevice device, double v) {//在称测量时有体重数据返回
                Log.d("scalelog", "体重是:"+v);
                // Unsteady weights are only logged; the screen updates only when a final or stored
                // reading arrives.
                DecoderConfigAdapter adapter = DecoderAdapterManager.getInstance().getConfigAdapter();
                if (adapter != null) {
                    Log.d("scalelog", "info:"+adapter.fetchScaleInfo());
                }
            }

            @Override
            public void onGetScaleData(QNBleDevice device, QNScaleData scaleData) {//收到测量数据
                Log.d("scalelog", "收到测量数据");
                // The flag must be set before onReceiveScaleData, since setData reads it at its
                // end.
                saveData = true;
                onReceiveScaleData(scaleData);
            }

            @Override
            public void onGetStoredScale(QNBleDevice device, List<QNScaleStoreData> storedData) {//收到缓存数据
                Log.d("scalelog", "收到存储数据");
                if (storedData == null || storedData.size() == 0) {
                    return;
                }
                // Only the first stored record is shown; any others in the list are skipped.
                QNScaleStoreData storeData = storedData.get(0);
                // A stored record needs a user attached before generateScaleData can derive the
                // full item list from it.
                storeData.setUser(createQNUser());
                QNScaleData scaleData = storeData.generateScaleData();
                onReceiveScaleData(scaleData);
            }

            @Override
            public void onGetElectric(QNBleDevice device, int electric) {//测量时的电量返回
                Log.d("scalelog", "收到电量信息:"+electric);
            }
        });
    }

    /**处理测量数据**/
    private void onReceiveScaleData(QNScaleData scaleData){
        // Replaces the item list, merges it into scalMap by name, then redraws.
        mDatas.clear();
        mDatas.addAll(scaleData.getAllItem());
        for(QNScaleItemData item : mDatas){
            scalMap.put(item.getName(),item);
        }
        setData();
    }

    private void setData(){
        // Cells are rebuilt in a fixed order of eight, each showing "--" when its item is missing.
        cursFatData.clear();
        if(scalMap.get("metabolic age") != null){//代谢年龄
            // The int cast truncates, so a metabolic age of 25.7 shows as 25.
            String metab = ""+(int)scalMap.get("metabolic age").getValue();
            fatVo.setMetabolocAge(metab);
            cursFatData.add(new CursFat("体年龄",metab));
        }else{cursFatData.add(new CursFat("体年龄","--"));}
        if(scalMap.get("BMI") != null){//bmi
            String bmi = String.valueOf(scalMap.get("BMI").getValue());
            fatVo.setBmi(bmi);
            cursFatData.add(new CursFat("BMI",bmi));
        }else{cursFatData.add(new CursFat("BMI","--"));}
        if(scalMap.get("visceral fat") != null){//内脏脂肪等级
            // Visceral fat, muscle rate and protein are truncated the same way; BMI, muscle mass,
            // bone mass and BMR keep their full double text.
            String v = String.valueOf((int)scalMap.get("visceral fat").getValue());
            fatVo.setVisceralFat(v);
            cursFatData.add(new CursFat("内脏脂肪等级",v));
        }else{cursFatData.add(new CursFat("内脏脂肪等级","--"));}
        if(scalMap.get("muscle rate") != null){//肌肉率
            String mar = String.valueOf((int)scalMap.get("muscle rate").getValue());
            fatVo.setMuscleRate(mar);
            cursFatData.add(new CursFat("骨骼肌率",mar+"%"));
        }else{cursFatData.add(new CursFat("骨骼肌率","--"));}
        if(scalMap.get("muscle mass") != null){//肌肉量
            String mam = ""+scalMap.get("muscle mass").getValue();
            fatVo.setMuscleMass(mam);
            cursFatData.add(new CursFat("肌肉量",mam+"公斤"));
        }else{cursFatData.add(new CursFat("肌肉量","--"));}
        if(scalMap.get("bone mass") != null){//骨量
            String bom = ""+scalMap.get("bone mass").getValue();
            fatVo.setBoneMass(bom);
            cursFatData.add(new CursFat("骨量",bom+"公斤"));
        }else{cursFatData.add(new CursFat("骨量","--"));}
        if(scalMap.get("protein") != null){//蛋白质
            String pro = ""+(int)scalMap.get("protein").getValue();
            fatVo.setProtein(pro);
            cursFatData.add(new CursFat("蛋白质",pro+"%"));
        }else{cursFatData.add(new CursFat("蛋白质","--"));}
        if(scalMap.get("BMR") != null){//基础代谢
            String bmr = ""+scalMap.get("BMR").getValue();
            fatVo.setBmr(bmr);
            cursFatData.add(new CursFat("基础代谢率",""+bmr));
        }else{cursFatData.add(new CursFat("基础代谢率","--"));}
        // Body fat rate and subcutaneous fat go only into the upload record and get no grid cell.
        if(scalMap.get("body fat rate") != null){//身体脂肪率
            fatVo.setBodyFatRate(""+scalMap.get("body fat rate").getValue());
        }
        if(scalMap.get("subcut aneous fat") != null){//皮下脂肪
            fatVo.setSubcutAneousFat(""+scalMap.get("subcut aneous fat").getValue());
        }
        adapter.notifyDataSetChanged();

        // Stays 0 when the item is missing, which keeps the fat-mass block below on its "--"
        // branch.
        double fatRate = 0.0;//脂肪率
        if(scalMap.get("body fat rate") != null){//体脂率
            fatRate = scalMap.get("body fat rate").getValue();
            String shap = "";
            // Fat-rate bands for males: below 11, 11 to 21, above 21 up to 26, above 26; for
            // example 18.0 falls in the standard band. Any gender other than male or female leaves
            // the label empty.
            if(fatScaReo.getGender().equals("male")){
                if(fatRate < 11){
                    shap = "偏瘦体型";
                }else if(fatRate >= 11 && fatRate <= 21){
                    shap = "标准体型";
                }else if(fatRate > 21 && fatRate <= 26){
                    shap = "微胖体型";
                }else if(fatRate > 26){
                    shap = "肥胖体型";
                }
            }else if(fatScaReo.getGender().equals("female")){
                // Female bands are 10 points higher at each cut: below 21, 21 to 31, above 31 up
                // to 36, above 36.
                if(fatRate < 21){
                    shap = "偏瘦体型";
                }else if(fatRate >= 21 && fatRate <= 31){
                    shap = "标准体型";
                }else if(fatRate > 31 && fatRate <= 36){
                    shap = "微胖体型";
                }else if(fatRate > 36){
                    shap = "肥胖体型";
                }
            }
            shap_tv.setText(shap);
        }else{
            shap_tv.setText("--");

        }
        // The score is split at the decimal point for two styled views: "86.5" shows "86" and
        // ".5分", and with no point the second view shows just "分".
        if(scalMap.get("health score") != null){//健康分数
            String health = String.valueOf(scalMap.get("health score").getValue());
            String intPart = health;
            String point = "";
            if (health.contains(".")) {
                String[] ss = health.split("\\.");
                intPart = ss[0];
                point = "."+ss[1];
            }
            score_val_tv.setText(intPart);
            score_comp_tv.setText(point+"分");
            fatVo.setScore(health);
        }else{score_val_tv.setText("--");}

        double weightTemp= 0;
        if(scalMap.get("weight") != null){//体重
            weightTemp = scalMap.get("weight").getValue();
            // BMI bands: below 18.5 is low, 18.5 to 25 is standard, above 25 is high. A missing BMI
            // leaves the level empty.
            double bmit = scalMap.get("BMI") != null ? scalMap.get("BMI").getValue() : Double.NaN;
            String bmilev = "";
            // weightTemp is kept for the water and fat mass calculations below and stays 0 when
            // there is no weight.
            weight_val_tv.setText(weightTemp+"公斤");
            fatVo.setWeight(""+weightTemp);
            if(bmit <18.5){
                bmilev = "偏低";
            }else if(bmit >= 18.5 && bmit <= 25){
                bmilev = "标准";
            }else if(bmit > 25){
                bmilev = "偏高";
            }
            weight_lev_tv.setText(bmilev);
        }else{weight_val_tv.setText("--");weight_lev_tv.setText("--");}

        if(scalMap.get("body water rate") != null){//身体水分率
            // The rate is turned into a fraction: 55.0 gives 0.55, which is standard for a male,
            // and 70 kg times 0.55 is 38.5 kg of water. Without a weight the mass comes out as 0.
            double weg = scalMap.get("body water rate").getValue()/100;
            String gg = MathUtils.doubleToStringWith2(weightTemp * weg);
            String lev = "";
            // Male water band is 0.55 to 0.65, female 0.45 to 0.6; anything below is low and above
            // is high.
            if(fatScaReo.getGender().equals("male")){
                if(weg < 0.55){
                    lev = "偏低";
                }else if(weg >= 0.55 && weg <=0.65){
                    lev = "标准";
                }else if(weg > 0.65){
                    lev = "偏高";
                }
            }else if(fatScaReo.getGender().equals("female")){
                if(weg < 0.45){
                    lev = "偏低";
                }else if (weg >= 0.45 && weg <=0.6){
                    lev = "标准";
                }else  if(weg > 0.6){
                    lev = "偏高";
                }
            }
            water_lev_tv.setText(lev);
            water_val_tv.setText(gg+"公斤");
        }else{water_lev_tv.setText("--");water_val_tv.setText("--");}

        // Needs both weight and fat rate; 70 kg at 20% gives 14 kg of fat, labelled with the same
        // gender bands as the body type above.
        if(weightTemp != 0 && fatRate != 0 ){
            String gg = MathUtils.doubleToStringWith2(weightTemp * (fatRate/100));
            String lev = "";
            if(fatScaReo.getGender().equals("male")){
                if(fatRate < 11){
                    lev = "偏瘦";
                }else if(fatRate >= 11 && fatRate <= 21){
                    lev = "标准";
                }else if(fatRate > 21 && fatRate <= 26){
                    lev = "微胖";
                }else if(fatRate > 26){
                    lev = "肥胖";
                }
            }else if(fatScaReo.getGender().equals("female")){
                if(fatRate < 21){
                    lev = "偏瘦";
                }else if(fatRate >= 21 && fatRate <= 31){
                    lev = "标准";
                }else if(fatRate > 31 && fatRate <= 36){
                    lev = "微胖";
                }else if(fatRate > 36){
                    lev = "肥胖";
                }
            }
            fat_val_tv.setText(gg+"公斤");
            fat_lev_tv.setText(lev);
        }else{fat_val_tv.setText("--");fat_lev_tv.setText("--");}

        // Uploads only after a live measurement, once fatVo has been filled by this call.
        if(saveData){//是否上传测量数据
            saveData();
        }
        // Cleared in every case, so a stored reading or a redraw cannot upload the previous live
        // reading again.
        saveData = false;
    }

    private void saveData(){//保存测量数据
        // The phone number comes from the login JSON saved under "loginData".
        LoginResponeVo loginVo = JsonUtil.getObject((String) SPUtils.get(this,"loginData",""), LoginResponeVo.class);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", loginVo.getPhone());
        // The whole fatVo is sent as one JSON string, together with the current time as the start
        // date.
        params.put("params", JsonUtil.getJsonString(fatVo));
        params.put("start_date", CalendarUtil.getDateStr2(System.currentTimeMillis(),CalendarUtil.STR_FOMATER_DATA_TIME));
        HttpUtils.okPost(this, Constants.URL_SETSCALEPARAM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                _ResponseVo respo = JsonUtil.getObject(responseBody, _ResponseVo.class);
                // Success (code 10000) needs no action; any other code closes the dialog and shows
                // the server message.
                if (respo.getCode() == 10000) {
                } else {
                    closeDialog();
                    sweetDialog(respo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void setBleStatus(int state){
        // Only state 9 does anything, which is to close the dialog; every other code is ignored.
        switch (state) {
            case 9:
                closeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 开始连接设备
     */
    private void doConnect() {
        // Called after the scan stops; a null device means nothing matching was discovered.
        if (mBleDevice == null) {//没发现设备
            return;
        }
        // The user must have an id because the scale is connected with a user built from
        // fatScaReo.
        if (fatScaReo != null && !StringUtils.isBlank(fatScaReo.getUserId())) {
            mQNBleApi.connectDevice(mBleDevice, createQNUser(), new QNResultCallback() {
                @Override
                public void onResult(int i, String s) {
                    Log.d("scalelog", "连接设备返回:" + s);
                }
            });
        }
    }

    /** 断开连接 */
    private void doDisconnect() {
        if (mBleDevice != null) {
            // Callers skip this when no device was ever found, since there is then no connection
            // to close.
            mQNBleApi.disconnectDevice(mBleDevice, new QNResultCallback() {
                @Override
                public void onResult(int i, String s) {
                    Log.d("scalelog", "断开连接设备返回:" + s);
                    // Listeners are cleared once the disconnect result arrives, so no readings are
                    // delivered after it.
                    mQNBleApi.setBleConnectionChangeListener(null);
                    mQNBleApi.setDataListener(null);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only passes through to the base class, whose own setup presumably calls initArgs,
        // initView and initData.
        super.onCreate(savedInstanceState);

    }
}
