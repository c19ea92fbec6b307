/*
 * Drives Wi-Fi provisioning of a device and then binds that device to the signed-in account. On
 * start it takes productId from the launching intent, reads the login token from stored
 * preferences, fetches the product's config key from the server, and listens for connectivity
 * changes to fill in the current Wi-Fi name. Tapping next validates the input, starts
 * EasyLinkManager, shows a progress dialog and arms a 60-second timeout; any dismissal of that
 * dialog stops provisioning. When a device reports back through deviceEventCallback with the same
 * productId, a second signed request binds its device ID, and on success the app restarts at
 * MainActivity.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DreviceData;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.ProductListVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.widget.TitleBar;
import com.welvivel.modanapp.wifiutils.EasyLinkManager;
import com.welvivel.modanapp.utils.WiFi5gManager;
import com.ixsario.smarthome.phone.XCallback;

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

/**
 * Acts as its own click listener for the next, stop and title-bar back controls, and as the
 * XCallback that receives device events.
 */
public class ConfigNetActivity extends BaseActivity implements View.OnClickListener, XCallback {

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
     * Login token read in initData; it stays null when no login data is stored, and both requests
     * sign and send whatever it holds.
     */
    private String token;
    private String productId;
    /**
     * Config key from the product help response. onClick refuses to start provisioning while it is
     * blank, so the first request must succeed before the next button can do anything.
     */
    private String productKey;
    /**
     * Progress dialog for a provisioning run, shared by onClick, onPause, the device callback and
     * the timeout runnable.
     */
    private SweetAlertDialog sweetAlertDialog;

    @Override
    protected void initArgs(Intent intent) {
        // Only the extra named productId is read; it is both sent to the server and compared with
        // the productId a device reports.
        productId = intent.getStringExtra("productId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_net);
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择设备工作Wi-Fi");
        mTitleBar.setBackOnclickListener1(this);
        tvNext.setOnClickListener(this);
        tvStop.setOnClickListener(this);
    }

    private void getKey(){

        try {
           KeyStore.getInstance("BKS");

        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initData() {
        // Login data is stored as JSON text; the empty default means there has been no login yet,
        // which skips parsing.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }

        // The key request and the receiver registration happen only here; onDestroy later
        // unregisters the receiver, so the two must stay paired.
        httpProductHelp(productId);
        getWifiStatusChange();
    }

    @Override
    public void onClick(View view) {
        //获取EditView中的输入内容
        String ssid = choiseWifi.getText().toString().trim();
        // Both fields are read on every click, including stop, though only the next branch uses
        // them.
        String pass = wifiMima.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tvNext:
                // Checks run in the order password, productId, productKey; the first blank one
                // shows its toast and nothing else happens.
                if (StringUtils.isBlank(pass)){

                    ToastShow("请输入WiFi密码");

                } else if(StringUtils.isBlank(productId)){

                    ToastShow("productId为空");

                }else if (StringUtils.isBlank(productKey)){

                    ToastShow("productKey为空");

                }else {
                    // Arms the timeout before starting: 1000*60 = 60000 ms, after which clRunnable
                    // dismisses the dialog. A second tap posts the runnable again, and
                    // removeCallbacks removes every pending post of it.
                    clHandler.postDelayed(clRunnable,1000*60);

                    EasyLinkManager.startEasylink(getApplicationContext(),this,
                            ssid,pass,productId);
                    // A dialog that is already showing is reused, so repeated taps do not stack
                    // dialogs; otherwise a fresh progress dialog is built.
                    if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()){
                        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    }
                    sweetAlertDialog.setTitleText("配网中");
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.setCancelable(true);
                    sweetAlertDialog.setConfirmText("确定");
                    // Fires on every dismissal, whether the user cancels, the timeout runs,
                    // onPause leaves or a matching device arrives. Each of those paths therefore
                    // stops EasyLink and cancels the timeout through this one listener.
                    sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            EasyLinkManager.stopEasylink(getApplicationContext());
                            clHandler.removeCallbacks(clRunnable);
                            ToastShow("停止配网");
                        }
                    });
                    sweetAlertDialog.show();

                }
                break;
            case R.id.tvStop:
                // Stops only the EasyLink broadcast; the progress dialog and its pending timeout
                // are left as they are.
                EasyLinkManager.stopEasylink(getApplicationContext());
                break;
        }
    }

    @Override
    public void onPause() {

        // Dismissing here runs the dismiss listener, so leaving the screen also ends provisioning.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in getWifiStatusChange; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        clHandler.removeCallbacks(clRunnable);
        EasyLinkManager.stopEasylink(getApplicationContext());
    }

    /**
     * 获取万能配置KEY
     */
    private void httpProductHelp(String productId) {

        // The progress dialog stays up until the response arrives: success calls closeDialog, and
        // failure swaps in an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // One timestamp is used both in the signed map and in the sent parameter, so the signature
        // matches what the server receives.
        long lTime =System.currentTimeMillis();

        String clientKey = (String) SPUtils.get(this, "clientKey","");
        String clientId = (String) SPUtils.get(this, "clientId","");

        // Only these six values are signed; the device and platform parameters below are sent
        // unsigned. xc-sign carries the result of Constants.signMD5 over this map with the stored
        // clientKey.
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("productId", productId);

        String sign = Constants.signMD5(clientKey, map);

        OkGo.<String>post(Constants.URL_PRODUCT_HELP)
                .tag(this)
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
                        _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);

                        // A code of 0 means success; any other code shows the server's msg in an
                        // error dialog and leaves productKey unset.
                        int code = _responseVo.getCode();
                        if (code == 0) {
                            closeDialog();
                            ProductListVo productListVo = JsonUtil.getObjectFromObject(_responseVo.getData(), ProductListVo.class);
                            // The key is read from data.help.xConfigKey of the response.
                            productKey = productListVo.getHelp().getxConfigKey();
                            KLog.d("获取到的key"+productKey);
                        } else {
                            sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any transport failure replaces the progress dialog with an error dialog.
                        // productKey stays blank, so provisioning stays blocked.
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 绑定设备
     */
    private void httpProductBind(String dId) {

        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime =System.currentTimeMillis();

        String clientKey = (String) SPUtils.get(this, "clientKey","");
        String clientId = (String) SPUtils.get(this, "clientId","");

        // Same signing scheme as httpProductHelp, with deviceId in place of productId as the sixth
        // signed value.
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("deviceId", dId);

        String sign = Constants.signMD5(clientKey, map);

        OkGo.<String>post(Constants.URL_PRODUCT_BIND)
                .tag(this)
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
                .params("deviceId", dId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo _responseVo =JsonUtil.getObject(s,_ResponseVo.class);

                        int code = _responseVo.getCode();
                        if (code == 0){
                            closeDialog();
                            ToastShow("绑定成功");
                            Intent intent = new Intent(ConfigNetActivity.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK clears the current task before MainActivity
                            // starts, so back cannot return to this provisioning screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } else {
                            sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * 用于接收局域网设备返回的信息
     */
    @Override
    public void deviceEventCallback(String eventJsonMap) {

        // Device events are handled on the main thread because the handler updates tvVar, shows
        // toasts and dismisses the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The raw event text is shown as received, before any checks.
                tvVar.setText(eventJsonMap);
                KLog.d(eventJsonMap);
                if (StringUtils.isBlank(eventJsonMap)){
                    ToastShow("获取设备信息失败");
                }else {
                    // Parsed with Gson into DreviceData; only its productId and deviceId fields
                    // are used.
                    DreviceData dreviceData = new Gson().fromJson(eventJsonMap, DreviceData.class);
                    KLog.d(dreviceData.getDeviceId());
                    // Events from devices of another product are ignored, and provisioning keeps
                    // running until the timeout.
                    if (productId.equals(dreviceData.getProductId())) {
                        EasyLinkManager.stopEasylink(getApplicationContext());
                        // Dismissing also triggers the dismiss listener, which stops EasyLink
                        // again, cancels the timeout and shows the stop toast before binding
                        // starts.
                        sweetAlertDialog.dismiss();
                        if (StringUtils.isBlank(dreviceData.getDeviceId())) {
                            ToastShow("获取设备ID为空");
                        } else {
                            //绑定设备
                            httpProductBind(dreviceData.getDeviceId());
                        }
                    }
                }

            }
        });

    }
    /**
     * Registers for connectivity changes so the SSID field follows whichever Wi-Fi network the
     * phone joins.
     */
    private void getWifiStatusChange() {
        //实例化广播接收者
        mReceiver = new XConfigReceiver();
        //实例化IntentFilter对象
        IntentFilter filter = new IntentFilter();
        //接收网络变化的广播
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        //注册广播
        registerReceiver(mReceiver, filter);
    }

    /**
     * Created and registered in getWifiStatusChange, unregistered in onDestroy.
     */
    private XConfigReceiver mReceiver;

    //内部类实现 广播接收者
    private class XConfigReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String ssid;
            // When no Wi-Fi name is available, the field keeps its previous text rather than being
            // cleared.
            if (!TextUtils.isEmpty(WiFi5gManager.getWifiName(getApplicationContext()))){
                ssid = WiFi5gManager.getWifiName(getApplicationContext());
                choiseWifi.setText(ssid);
            }

        }
    }
    //获取Wi-Fi的网关IP地址
    private String getGateWay() {
        //获取wifi服务
        WifiManager wifiManager= (WifiManager) getSystemService(WIFI_SERVICE);
        // DhcpInfo.gateway is an int holding the IPv4 address, which Formatter.formatIpAddress
        // renders as dotted text.
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return Formatter.formatIpAddress(dhcpInfo.gateway);
    }

    /**
     * Created during construction on the main thread, so clRunnable runs there and may touch the
     * dialog.
     */
    Handler clHandler = new Handler();
    Runnable clRunnable = new Runnable() {
        @Override
        public void run() {

            // Dismissing runs the dismiss listener as well, so the user sees both the stop toast
            // and the not-found toast.
            sweetAlertDialog.dismiss();
            ToastShow("未发现设备");
        }
    };
}
