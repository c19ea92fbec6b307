/*
 * Screen where the user confirms the Wi-Fi network a device should join and enters its password. A
 * connectivity receiver keeps the network-name field showing the phone's current Wi-Fi. Tapping
 * next opens a progress dialog and arms a one-minute timeout. Every way the dialog closes (user
 * cancel, timeout or onPause) runs the same dismiss listener, which cancels the timeout. Two
 * signed POST helpers use the login token loaded from preferences: one fetches a product's config
 * key, and the other binds a device and then returns to the main screen.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.ProductListVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.utils.WiFi5gManager;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class ConfigNetActivity3 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.choiseWifi)
    TextView choiseWifi;
    @Bind(R.id.wifiMima)
    EditText wifiMima;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;
    @Bind(R.id.tv_var)
    TextView tvVar;
    @Bind(R.id.tvStop)
    TextView tvStop;

    /**
     * Created and registered in getWifiStatusChange and unregistered in onDestroy, so both must
     * pair up once per activity instance.
     */
    private XConfigReceiver mReceiver;
    /**
     * Shared by onClick, the timeout runnable and onPause; it is null until the first tap on next.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * token comes from saved login data and stays null if none is stored. productKey is filled
     * only by a successful httpProductHelp response.
     */
    private String token, barCode, productId, productKey;
    private uSDKDeviceManager uDevice = uSDKDeviceManager.getSingleInstance();

    /**
     * Created on the thread that builds the activity, so the timeout runnable runs there and may
     * touch the dialog.
     */
    Handler clHandler = new Handler();
    //超时未发现设备时关闭配网对话框
    Runnable clRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismissing fires the dismiss listener set in onClick, which also removes any pending
            // timeouts and shows a second toast.
            sweetAlertDialog.dismiss();
            ToastShow("未发现设备");
        }
    };


    @Override
    protected void initArgs(Intent intent) {
        barCode = intent.getStringExtra("barCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife looks the ids up in it.
        setContentView(R.layout.activity_config_net);
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择设备工作Wi-Fi");
        mTitleBar.setBackOnclickListener1(this);
        tvNext.setOnClickListener(this);
        tvStop.setOnClickListener(this);
    }

    private void getKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // An empty default means a missing login entry is treated as blank, and token is left
        // null.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        //注册wifi状态监听广播
        getWifiStatusChange();
    }


    @Override
    public void onClick(View v) {
        // Both values are read for every click, but only the tvNext case uses them. Clicks from
        // other views that share this listener match no case and do nothing.
        String ssid = choiseWifi.getText().toString().trim();
        String pass = wifiMima.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvNext:
                // A blank password stops the flow before any timeout is posted or dialog shown.
                if (StringUtils.isBlank(pass)) {
                    ToastShow("请输入WiFi密码");
                    break;
                }
                // Each accepted tap posts another copy, 1000 * 60 = 60000 ms ahead.
                // removeCallbacks in the dismiss listener clears every pending copy at once.
                clHandler.postDelayed(clRunnable, 1000 * 60);//一分钟未发现设备就停止配网
                setStartNet(ssid, pass);
                // A dialog that is still showing is reused rather than stacked. Otherwise a fresh
                // progress dialog replaces the old reference.
                if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
                    sweetAlertDialog = new SweetAlertDialog(ConfigNetActivity3.this, SweetAlertDialog.PROGRESS_TYPE);
                }
                sweetAlertDialog.setTitleText("配网中");
                sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                // Because the dialog is cancelable, backing out of it also goes through the
                // dismiss listener below.
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setConfirmText("确定");
                sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The single exit path for a configuration attempt. Whatever closed the
                        // dialog, pending timeouts are dropped here so the runnable cannot later
                        // dismiss a dialog that is already gone.
                        setStopNet();
                        clHandler.removeCallbacks(clRunnable);
                        ToastShow("停止配网");
                    }
                });
                sweetAlertDialog.show();

                break;
        }
    }

    @Override
    public void onPause() {
        // Dismissing on pause routes through the dismiss listener, so leaving the screen also
        // cancels the timeout.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initData registered mReceiver. Unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mReceiver);
        clHandler.removeCallbacks(clRunnable);
        setStopNet();
    }

    /**
     * Requests the help data for productId and keeps its config key in productKey. The six signed
     * entries are hashed with the stored clientKey through Constants.signMD5. The same values,
     * taken from the one lTime reading, are sent again as form params beside xc-sign so the server
     * can rebuild the signature. The remaining device-description params are sent but left out of
     * the signature.
     */
    private void httpProductHelp(String productId) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("productId", productId);
        String sign = Constants.signMD5(clientKey, map);
        // Tagging with the activity lets OkGo cancel this request by tag.
        OkGo.post(Constants.URL_PRODUCT_HELP).tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(this))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(this))
                .params("model", AppUtils.getAppmodel(this))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign)
                .params("productId", productId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo rspGetDeviceListVo = JsonUtil.getObject(s, _ResponseVo.class);
                        // Code 0 means success. Any other code shows the server's message in an
                        // error dialog and leaves productKey unchanged.
                        if (rspGetDeviceListVo.getCode() == 0) {
                            closeDialog();
                            ProductListVo productListVo = JsonUtil.getObjectFromObject(rspGetDeviceListVo.getData(), ProductListVo.class);
                            productKey = productListVo.getHelp().getxConfigKey();
                            KLog.d("获取到的key" + productKey);
                        } else {
                            sweetDialog(rspGetDeviceListVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * Binds deviceId to the logged-in account. Signing and params follow the same scheme as
     * httpProductHelp, with deviceId taking the place of productId in both the signed map and the
     * form.
     */
    private void httpProductBind(String deviceId) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("deviceId", deviceId);
        String sign = Constants.signMD5(clientKey, map);
        OkGo.post(Constants.URL_PRODUCT_BIND).tag(this)
                .params("platform", "phone")
                .params("clientVersion", AppUtils.getAppVersionName(this))
                .params("os", "android")
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(this))
                .params("model", AppUtils.getAppmodel(this))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                .params("xc-timestamp", String.valueOf(lTime))
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", clientId)
                .params("xc-token", token)
                .params("xc-sign", sign)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo rspGetDeviceListVo = JsonUtil.getObject(s, _ResponseVo.class);
                        if (rspGetDeviceListVo.getCode() == 0) {
                            closeDialog();
                            ToastShow("绑定成功");
                            //跳回首页
                            Intent intent = new Intent(ConfigNetActivity3.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK clears the current task, so back from the
                            // main screen cannot return to the configuration screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            sweetDialog(rspGetDeviceListVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * Runs on each connectivity broadcast. It overwrites the network-name field only when a
     * non-empty Wi-Fi name is found, so losing Wi-Fi keeps the last shown name.
     */
    private class XConfigReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //显示当前连接的Wifi名称
            if (!TextUtils.isEmpty(WiFi5gManager.getWifiName(getApplicationContext()))) {
                choiseWifi.setText(WiFi5gManager.getWifiName(getApplicationContext()));
            }
        }
    }

    /**
     * Called from initData; this registration is what onDestroy undoes.
     */
    private void getWifiStatusChange() {
        //注册Wifi监听广播
        mReceiver = new XConfigReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    private String getGateWay() {
        // 获取Dhcp服务
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return Formatter.formatIpAddress(dhcpInfo.gateway);
    }

    private void setStartNet(String apName, String apPass) {
    }

    private void setStopNet() {
    }

    //========================================UTrace组件埋点代码=========================================

    /**
     * 监听配网开始事件埋点
     */
    private void dealuTraceConfigBegin() {
        // Begin and end nodes carry the same business name and local protocol. Only the method
        // that builds a node marks which event it describes.
        TraceNode smartlinkConfigBeginTraceNode = new TraceNode();
        smartlinkConfigBeginTraceNode.setBusinessName("configDeviceBySmartLinkWithSSID");
        smartlinkConfigBeginTraceNode.setProtocol("local");
    }

    /**
     * 监听配网结束事件埋点
     */
    private void dealuTraceConfigEnd() {
        // Uses the same fields as the begin node in dealuTraceConfigBegin.
        TraceNode smartlinkConfigResultTraceNode = new TraceNode();
        smartlinkConfigResultTraceNode.setBusinessName("configDeviceBySmartLinkWithSSID");
        smartlinkConfigResultTraceNode.setProtocol("local");
    }

}
