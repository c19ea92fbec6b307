/*
 * Shows the user's smart-home devices in a list, opens a control screen for the product that is
 * tapped, and relays device state pushed over MQTT. initData reads the saved credentials, builds
 * the list, logs in to a second service and starts the MQTT session. Each resume, or each time the
 * fragment is shown again, a chain of three requests refreshes the list: the signed device list
 * replaces the adapter data, a second list is appended to it, and a name lookup renames the
 * devices of the first list. Tapping a product without a fixed screen asks the server for a newer
 * script bundle, then downloads and unzips it, and records the new version only after the unzip
 * succeeds.
 */
package com.welvivel.modanapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.AddDeviceActivity;
import com.welvivel.modanapp.activity.DeviceBreathActivity;
import com.welvivel.modanapp.activity.DeviceCurtainsActivity;
import com.welvivel.modanapp.activity.DeviceDehumidifierActivity;
import com.welvivel.modanapp.activity.DeviceRayActivity;
import com.welvivel.modanapp.activity.DeviceWarmerActivity;
import com.welvivel.modanapp.activity.DeviceWarmerActivity2;
import com.welvivel.modanapp.activity.DeviceWaterActivity;
import com.welvivel.modanapp.activity.DeviceWaterActivity2;
import com.welvivel.modanapp.adapter.HomeListAdapter;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.base.CrashHandler;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AllListVo;
import com.welvivel.modanapp.model.response.DeviceListVo;
import com.welvivel.modanapp.model.response.LifeSmartLoginVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.ProductListVo;
import com.welvivel.modanapp.model.response.RnCheckVo;
import com.welvivel.modanapp.model.response.WgListVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.Md5Algorithm;
import com.welvivel.modanapp.utils.ZIPUtils;
import com.ixsario.smarthome.mqtt.XcMqttCallback;
import com.ixsario.smarthome.mqtt.XcMqttManager;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class TabOneFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, XcMqttCallback {
    @Bind(R.id.ly_bg)
    RelativeLayout lyBg;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.icon_speak)
    ImageView iconSpeak;
    @Bind(R.id.icon_add)
    ImageView iconAdd;
    @Bind(R.id.icon_message)
    ImageView iconMessage;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    /**
     * Created in initInfoRecycleView; holds the signed device list first (setNewData) and then the
     * appended second list (addData), so positions past the first list belong to the second.
     */
    private HomeListAdapter homeListAdapter;
    private float hearderMaxHeight;
    private float maxScrollHeight;
    private float titleMaxScrollHeight;
    private float avatarTop;
    /**
     * True while the fragment is resumed and not hidden; messageArrivedListener reads it only to
     * choose which line to log.
     */
    protected boolean isVisible = true;
    /**
     * Devices from the signed list request, null until that request first succeeds; the name
     * lookup renames these objects in place.
     */
    public List<DeviceListVo> deviceListVos;
    public List<DeviceListVo> deviceListVos2;
    private String clientId;
    private String clientKey;
    private String username;
    private String token;
    private String liveUrl;
    private List<DeviceListVo> devices;
    private String wgData;
    private String voData;
    /**
     * Maps a product id to the bundle version the server reported, put just before a download
     * starts and removed once the unzip succeeds. The saved version therefore moves forward only
     * after a completed unzip, and a failed one leaves the old version so the next check asks
     * again.
     */
    private final Map<Integer, String> pendingVersions = new HashMap<>();
    /**
     * The no-argument Handler runs handleMessage on the thread that created the fragment; message
     * 1 redraws the whole list, which lets work done elsewhere touch the adapter safely.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    homeListAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Name map from the last name lookup, keyed by device id.
     */
    private JSONObject jsonObject;

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initData() {
        // These values must be read before any request, because every signed request uses
        // clientKey, clientId and token; token stays null when no login data is saved.
        clientKey = (String) SPUtils.get(getActivity(), "clientKey", "");
        clientId = (String) SPUtils.get(getActivity(), "clientId", "");
        username = "com.welvivel.modanapp.ios";
        liveUrl = (String) SPUtils.get(getActivity(), "liveUrl", "");

        String loginData = (String) SPUtils.get(getActivity(), "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }

        // Needs swipeTarget, which is bound in initView, and must come before any request callback
        // that uses homeListAdapter.
        initInfoRecycleView();
        httpLifeLogin();
        initMQTT();
        setContrlDevice();
        setRequestDevice("");


        DeviceListVo deviceListVo = new DeviceListVo();
        deviceListVo.setDeviceName("海尔U+");
        deviceListVo.setProductId(999);
        deviceListVo.setDeviceId("DC330D765880");
        deviceListVos2 = new ArrayList<>();
        deviceListVos2.add(deviceListVo);
    }

    private void setContrlDevice() {
    }

    private void setRequestDevice(String wgData) {
    }

    @Override
    protected void initView(Bundle bundle) {
        // The layout has to be inflated and bound before the click listeners and padding below can
        // touch the views.
        setContentView(R.layout.fragment_tab_one);
        ButterKnife.bind(this, mView);
        iconSpeak.setOnClickListener(this);
        iconAdd.setOnClickListener(this);
        iconMessage.setOnClickListener(this);
        // getStatusBarHeight returns 0 when the system dimension is missing, and the header then
        // gets only the extra 10 px.
        int statusBarHeight = getStatusBarHeight(getActivity());
        lyHead.setPadding(0, statusBarHeight + 10, 0, 0);// 顶部留出状态栏的高度
        // Made once and reused for every status broadcast, each message overwriting its extras; it
        // must exist before MQTT messages can arrive.
        mSnapshotIntent = new Intent("ACTION_UPDATE_STATUS");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // MQTT is stopped here because initData started it with this fragment as the callback, so
        // messages must stop once the views are gone.
        ButterKnife.unbind(this);
        XcMqttManager.getInstance().stopXcMqtt(getActivity().getApplicationContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from another screen such as AddDeviceActivity
        // shows a fresh list.
        httpDeviceList();
        isVisible = true;
    }

    /**
     * Called when the hidden state of this Fragment is changed.
     * 当隐藏状态改变时调用
     *
     * @param hidden hidden is true, then this Fragment is not displayed;
     *               if hidden is false,then the Fragment is displayed
     *               当隐藏状态为false时，Fragment可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a hidden fragment does not call onResume, so this branch repeats the same
        // refresh.
        if (!hidden) {
            httpDeviceList();
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only icon_add has a case here; it opens AddDeviceActivity.
        switch (v.getId()) {
            case R.id.icon_add: {
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
                break;
            }

        }

    }


    /**
     * Posts the phone number with the current time in "sign" and the MD5 of "sign=<time>" in
     * "signdata". Code 10000 means success, and the returned usertoken is only logged.
     */
    private void httpLifeLogin() {
        String phone = (String) SPUtils.get(getActivity(), "loginName", "");
        String time = System.currentTimeMillis() + "";
        String sign = Md5Algorithm.signMD5("sign=" + time);
        PostRequest request = OkGo.post(Constants.LifeLogin).tag(this)
                .params("sign", time)
                .params("phone", phone)
                .params("signdata", sign)
                .params("token", "1234567890");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo modelVo = JsonUtil.getObject(s, _ResponseVo.class);
                KLog.json(s);
                // This service reports success as 10000, while the signed device service uses 0.
                if (modelVo.getCode() == 10000) {
                    LifeSmartLoginVo lifeSmartLoginVo = JsonUtil.getObjectFromObject(modelVo.getData(), LifeSmartLoginVo.class);
                    KLog.d("usertoken:" + lifeSmartLoginVo.getUsertoken());
                } else {
                    ToastShow(modelVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);

                super.onError(call, response, e);
            }
        });
    }

    /**
     * Starts with an empty list; the request chain fills it later. The layout manager is vertical,
     * with smooth scrollbars and auto-measure.
     */
    private void initInfoRecycleView() {
        homeListAdapter = new HomeListAdapter(new ArrayList<>());
        homeListAdapter.openLoadAnimation();
        homeListAdapter.setOnRecyclerViewItemChildClickListener(this);
        swipeTarget.setAdapter(homeListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        swipeTarget.setLayoutManager(layoutManager);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // ly_item opens a screen chosen by product id, and clickFlag switches the device on or
        // off.
        switch (view.getId()) {
            case R.id.ly_item: {
                int id = homeListAdapter.getItem(i).getProductId();
                KLog.d(id);
                // Each known product id opens its own activity, passing deviceId, productId,
                // deviceName, snapshot and kgStatus. For example, id 381745 opens
                // DeviceWaterActivity2, while ids 381734 and 353 both open DeviceWaterActivity.
                if (id == 377 || id == 381741 || id == 381740) {
                    KLog.d("进来377");
                    Intent intent = new Intent(getActivity(), DeviceWarmerActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 381755) {// 除湿器
                    Intent intent = new Intent(getActivity(), DeviceDehumidifierActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 381745) {
                    Intent intent = new Intent(getActivity(), DeviceWaterActivity2.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 381749) {// 窗帘
                    Intent intent = new Intent(getActivity(), DeviceCurtainsActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 381767) {
                    Intent intent = new Intent(getActivity(), DeviceRayActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 358) {
                    KLog.d("进来358");
                    Intent intent = new Intent(getActivity(), DeviceBreathActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 381734) {
                    KLog.d("进来358");
                    Intent intent = new Intent(getActivity(), DeviceWaterActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 353) {
                    KLog.d("进来358");
                    Intent intent = new Intent(getActivity(), DeviceWaterActivity.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    String snapshot = homeListAdapter.getItem(i).getSnapshot();
                    intent.putExtra("snapshot", snapshot);
                    intent.putExtra("kgStatus", homeListAdapter.getItem(i).getKgStatus());
                    startActivity(intent);
                } else if (id == 999) {
                    KLog.d("进来999");
                    Intent intent = new Intent(getActivity(), DeviceWarmerActivity2.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    startActivity(intent);
                } else if (id == 123456) {
                    KLog.d("进来999");
                    Intent intent = new Intent(getActivity(), DeviceWarmerActivity2.class);
                    intent.putExtra("deviceId", homeListAdapter.getItem(i).getDeviceId());
                    intent.putExtra("productId", id);
                    intent.putExtra("deviceName", homeListAdapter.getItem(i).getDeviceName());
                    startActivity(intent);
                } else if (id == 352) {// 网关
                    KLog.d("进来352");
                    // A gateway first fetches its child device list, and httpWGList then goes on
                    // to the bundle check for the gateway's own product id.
                    httpWGList(id, homeListAdapter.getItem(i).getDeviceId(), homeListAdapter.getItem(i).getDeviceName(), homeListAdapter.getItem(i).getSnapshot());

                } else {
                    // Any other product id goes to the bundle version check and download.
                    httpCheckRn(id, homeListAdapter.getItem(i).getDeviceId(), homeListAdapter.getItem(i).getDeviceName(), homeListAdapter.getItem(i).getSnapshot());
                }
                break;
            }
            case R.id.clickFlag: {
                DeviceListVo deviceListVo = homeListAdapter.getItem(i);
                // A blank kgStatus is taken to mean the device is offline ("设备离线"), so nothing is
                // published.
                if (StringUtils.isBlank(deviceListVo.getKgStatus())) {
                    ToastShow("设备离线");
                    return;
                }
                // Only "1" counts as on; any other value switches on. For example, "0" becomes "1"
                // and publishes switch=1. The row is changed before any reply arrives, and
                // notifyItemChanged redraws just that row.
                if (deviceListVo.getKgStatus().equals("1")) {
                    deviceListVo.setKgStatus("0");
                    XcMqttPublish.getInstance().publishMsg(getActivity().getApplicationContext(), deviceListVo.getDeviceId(), "switch", 0, clientId);
                } else {
                    deviceListVo.setKgStatus("1");
                    XcMqttPublish.getInstance().publishMsg(getActivity().getApplicationContext(), deviceListVo.getDeviceId(), "switch", 1, clientId);
                }
                homeListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void httpDeviceList() {
        // The progress dialog is created non-cancelable, and only closeDialog or the error dialog
        // below replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The timestamp is read once, because the same value goes into the signed map and into the
        // request; if the two differed, the sign would not match.
        long lTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(getActivity()));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        // The sign covers only the five map entries, keyed with clientKey; the device description
        // params are sent but not signed.
        String sign = Constants.signMD5(clientKey, map);
        PostRequest request = OkGo.post(Constants.URL_DEVICE_LIST).tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(getActivity()))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(getActivity()))
                .params("model", AppUtils.getAppmodel(getActivity()))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(getActivity()))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                KLog.json(s);
                _ResponseVo modelVo = JsonUtil.getObject(s, _ResponseVo.class);
                // On success the adapter data is replaced, and the chain goes on to the second
                // list even when this list is empty, after the toast. Any other code shows the
                // server message and ends the chain.
                if (modelVo.getCode() == 0) {
                    closeDialog();
                    ProductListVo productListVo = JsonUtil.getObjectFromObject(modelVo.getData(), ProductListVo.class);
                    deviceListVos = productListVo.getDevices();
                    homeListAdapter.setNewData(deviceListVos);
                    if (deviceListVos == null || deviceListVos.size() <= 0) {
                        ToastShow("暂无绑定设备，请先绑定设备");
                    }
                    httpMyProductList();
                } else {
                    sweetDialog(modelVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Second step of the refresh chain, started only by a successful device list; it uses the same
     * time-based sign as httpLifeLogin together with the user's token.
     */
    private void httpMyProductList() {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        String phone = (String) SPUtils.get(getActivity(), "loginName", "");
        String time = System.currentTimeMillis() + "";
        String sign = Md5Algorithm.signMD5("sign=" + time);
        PostRequest request = OkGo.post(Constants.MYList).tag(this)
                .params("sign", time)
                .params("phone", phone)
                .params("signdata", sign)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo modelVo = JsonUtil.getObject(s, _ResponseVo.class);
                KLog.json(s);
                closeDialog();
                // The "uList" entries are appended after the signed devices, and the name lookup
                // starts only after this succeeds.
                if (modelVo.getCode() == 10000) {
                    AllListVo allListVo = JsonUtil.getObjectFromObject2(modelVo.getData(), AllListVo.class, "uList");
                    homeListAdapter.addData(allListVo.getuList());
                    httpMyProductListName();

                } else {
                    ToastShow(modelVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    private void httpMyProductListName() {
        // Joins the device ids with commas for the name lookup.
        String deviceids = "";
        // 未绑定设备时列表可能为空
        int deviceCount = deviceListVos == null ? 0 : deviceListVos.size();
        KLog.d(deviceCount + "-------");
        for (int i = 0; i < deviceCount; i++) {
            deviceids = deviceids + deviceListVos.get(i).getDeviceId() + ",";
        }
        // Strips the trailing comma: "A,B," becomes "A,B". With no devices the string stays blank,
        // and this step is skipped so substring is never given -1.
        if (!StringUtils.isBlank(deviceids)) {
            deviceids = deviceids.substring(0, deviceids.length() - 1);
        }
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        String phone = (String) SPUtils.get(getActivity(), "loginName", "");
        String time = System.currentTimeMillis() + "";
        String sign = Md5Algorithm.signMD5("sign=" + time);
        PostRequest request = OkGo.post(Constants.MYListName).tag(this)
                .params("sign", time)
                .params("phone", phone)
                .params("deviceids", deviceids)
                .params("signdata", sign)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo modelVo = JsonUtil.getObject(s, _ResponseVo.class);
                KLog.json(s);
                closeDialog();
                if (modelVo.getCode() == 10000) {
                    // The response data is a map from device id to display name.
                    jsonObject = new JSONObject((Map) modelVo.getData());
                    for (int i = 0; deviceListVos != null && i < deviceListVos.size(); i++) {
                        try {
                            // JSONObject.get throws when an id has no entry; the catch inside the
                            // loop lets the remaining devices still be renamed.
                            String data = String.valueOf(jsonObject.get(deviceListVos.get(i).getDeviceId()));
                            if (!StringUtils.isBlank(data)) {
                                deviceListVos.get(i).setDeviceName(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only objects of the first list were renamed; these are the objects given to
                    // setNewData, so a full refresh redraws them.
                    homeListAdapter.notifyDataSetChanged();


                } else {
                    ToastShow(modelVo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < deviceListVos.size(); i++) {
                try {
                    String data = String.valueOf(jsonObject.get(deviceListVos.get(i).getDeviceId()));
                    if (!StringUtils.isBlank(data)) {
                        deviceListVos.get(i).setDeviceName(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    });

    /**
     * Fetches a gateway's child devices. gatewayId is added both to the signed map and to the
     * params, so the server can check it against the sign.
     */
    private void httpWGList(final int productId, final String deviceId, final String deviceName, final String snapshot) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("gatewayId", deviceId);
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(getActivity()));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        String sign = Constants.signMD5(clientKey, map);
        PostRequest request = OkGo.post(Constants.WGLIST).tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(getActivity()))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(getActivity()))
                .params("model", AppUtils.getAppmodel(getActivity()))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(getActivity()))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign)
                .params("gatewayId", deviceId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                KLog.json(s);
                _ResponseVo modelVo = JsonUtil.getObject(s, _ResponseVo.class);
                // On success it stores the child list and the whole response as JSON strings, then
                // goes on to the bundle check with the gateway's own ids.
                if (modelVo.getCode() == 0) {
                    closeDialog();
                    WgListVo wgListVo = JsonUtil.getObjectFromObject(modelVo.getData(), WgListVo.class);
                    Gson gson = new Gson();
                    wgData = gson.toJson(wgListVo.getDevices());
                    voData = gson.toJson(modelVo.getData());
                    KLog.d(wgData);
                    setRequestDevice(voData);
                    httpCheckRn(productId, deviceId, deviceName, snapshot);
                } else {
                    sweetDialog(modelVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    private void httpCheckRn(final int productId, final String deviceId, final String deviceName, final String snapshot) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The installed bundle version is saved under "<productId>version", for example
        // "352version". A product never downloaded reports "0.0.0".
        String version = (String) SPUtils.get(getActivity(), productId + "version", "0.0.0");
        long lTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("productId", String.valueOf(productId));
        map.put("version", version);
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(getActivity()));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        String sign = Constants.signMD5(clientKey, map);
        PostRequest request = OkGo.post(Constants.URL_RN).tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(getActivity()))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(getActivity()))
                .params("model", AppUtils.getAppmodel(getActivity()))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(getActivity()))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign)
                .params("productId", productId)
                .params("version", version);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                KLog.json(s);
                _ResponseVo modelVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (modelVo.getCode() == 0) {
                    closeDialog();
                    RnCheckVo rnCheckVo = JsonUtil.getObjectFromObject(modelVo.getData(), RnCheckVo.class);
                    // Upgrade 1 records the offered version and downloads the archive; 0 only
                    // checks that <sdcard>/qixi/js/<productId>.jsbundle exists; any other value
                    // shows a "no RN package" error.
                    if (rnCheckVo.getUpgrade() == 1) {// 需要下载
                        pendingVersions.put(productId, rnCheckVo.getVersion());
                        downloadHttp(rnCheckVo.getDownloadUrl(), productId, deviceId, deviceName, snapshot);
                    } else if (rnCheckVo.getUpgrade() == 0) {// 不需要下载 检查文件是否存在

                        String fils = CrashHandler.getInnerSDCardPath() + "/qixi/js/" + productId + ".jsbundle";
                        KLog.d(fils);
                        File file = new File(fils);
                        if (!file.exists()) {// 不存在
                            ToastShow("文件不存在");
                        }
                    } else {
                        sweetDialog("未找到RN包", SweetAlertDialog.ERROR_TYPE, true);
                    }
                } else {
                    sweetDialog(modelVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                KLog.d(response);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    private void downloadHttp(String url, final int productId, final String deviceId, final String deviceName, final String snapshot) {
        // The archive is saved in the same folder it is unzipped into.
        final String fileFole = CrashHandler.getInnerSDCardPath() + "/qixi/js/";
        final String fileName = "productId.zip";
        File file = new File(fileFole);
        // mkdir creates only the last directory of the path.
        if(!file.exists()  && !file.isDirectory()){
            System.out.println("//不存在");
            KLog.d(file.mkdir());
        }

        GetRequest request = OkGo.get(url).tag(this);
        request.execute(new FileCallback(fileFole, fileName) {  //文件下载时，可以指定下载的文件目录和文件名

            @Override
            public void onBefore(BaseRequest request) {
                KLog.d("下载中");
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                //file 即为文件数据，文件保存在指定目录
                KLog.d("下载完成");
                // Unzips the file that was just downloaded into the js folder.
                final File file1 = new File(fileFole + fileName);
                try {
                    ZIPUtils.UnZipFolder(file1, fileFole);
                    // Runs only when the unzip did not throw. remove both reads the pending
                    // version and clears it, and a product with no pending entry leaves the saved
                    // version as it is.
                    String newVersion = pendingVersions.remove(productId);
                    if (newVersion != null) {
                        SPUtils.put(getActivity(), productId + "version", newVersion);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(call, response, e);
                KLog.d("下载出错");

            }
        });
    }

    @Override
    public void messageArrivedListener(String topic, String message) {
        KLog.d(topic);
        KLog.d(message);
        // Only control and snapshot topics with a non-empty body are handled. optInt returns 0
        // when "code" is missing, so a message without a code is treated as success.
        if ((topic.equals("control") || topic.equals("snapshot")) && !TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    //0:成功
                    String senderId = jsonObject.optString("senderId");
                    String snapshot = jsonObject.optString("snapshot");
                    // The broadcast goes out whether or not the fragment is visible, with the
                    // sender id as snapshotDeviceId and the snapshot text as snapshotMsg.
                    // isVisible only chooses the log line. Malformed JSON is caught and logged.
                    if (!TextUtils.isEmpty(senderId)) {
                        mSnapshotIntent.putExtra("snapshotDeviceId", senderId);
                        mSnapshotIntent.putExtra("snapshotMsg", snapshot);
                        getActivity().sendBroadcast(mSnapshotIntent);
                        if (isVisible) {
                            KLog.d("当前可见");
                        } else {
                            KLog.d("不可见");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {

    }

    /**
     * Set in initView and reused by messageArrivedListener for every status broadcast.
     */
    private Intent mSnapshotIntent;

    private void initMQTT() {
        //openssl 文件在项目的 assets 中
        InputStream in = null;
        // If the certificate asset cannot be opened, the exception is only logged and in stays
        // null when the session starts.
        try {
            //配置文件名
            in = getActivity().getAssets().open("xctest.crt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        XcMqttManager.getInstance().startXcMqtt(getActivity().getApplicationContext(), username, token, "ssl://" + liveUrl, clientId, in, this);

    }


}
