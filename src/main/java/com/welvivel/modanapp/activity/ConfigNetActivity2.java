/*
 * Sends the phone's current Wi-Fi name and a typed password to a nearby device through uSDK
 * smart-link configuration, then registers the found device with a server. initData reads the
 * stored login JSON for the token and registers a connectivity receiver that keeps choiseWifi set
 * to the connected network. Tapping tvNext with a non-blank password posts a 60-second timeout,
 * starts smart link and shows a progress dialog. Dismissing that dialog by any route stops smart
 * link and removes the timeout. On a successful callback the device id is posted to the bind
 * endpoint, and a 10000 code opens MainActivity in a cleared task.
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
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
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
import com.welvivel.modanapp.utils.Md5Algorithm;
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

public class ConfigNetActivity2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    /**
     * Created and registered in getWifiStatusChange and unregistered in onDestroy.
     */
    private XConfigReceiver mReceiver;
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
     * Shared singleton used both to start and to stop smart-link configuration.
     */
    private uSDKDeviceManager uDevice = uSDKDeviceManager.getSingleInstance();
    /**
     * Reused across taps; it is dismissed by the user, by the timeout runnable, by onPause and by
     * the smart-link callback, and each dismissal goes through the listener set in onClick.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Stays null when no login data is stored, and is then sent as is in the request parameters.
     */
    private String token;
    private String productId;
    /**
     * Only httpProductHelp assigns this, from the server's help data.
     */
    private String productKey;

    @Override
    protected void initArgs(Intent intent) {
        productId = intent.getStringExtra("productId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_net);
        // Must follow setContentView, since binding looks up the views in the inflated layout; the
        // fields are null before this.
        ButterKnife.bind(this);
        mTitleBar.setTitle("选择设备工作Wi-Fi");
        // 返回监听
        mTitleBar.setBackOnclickListener1(this);
        tvNext.setOnClickListener(this);
        tvStop.setOnClickListener(this);
    }

    private void getKey() {
        try {
            KeyStore.getInstance("BKS");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // A blank value means no stored login, so token keeps its null value.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        // From here on, each connectivity broadcast refreshes choiseWifi with the connected
        // network name.
        getWifiStatusChange();
    }

    @Override
    public void onClick(View view) {
        // Both values are trimmed, so a password made only of spaces counts as blank and is
        // rejected below.
        String ssid = choiseWifi.getText().toString().trim();
        String pass = wifiMima.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvNext:
                if (StringUtils.isBlank(pass)) {
                    ToastShow("请输入WiFi密码");
                    return;
                }
                // 60秒未发现设备，自动取消任务
                clHandler.postDelayed(clRunnable, 60000);
                // 开始配网
                setStartNet(ssid, pass);
                // A new dialog is built only when none exists or the previous one is hidden; a
                // showing dialog is reconfigured in place.
                if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
                    sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                }
                sweetAlertDialog.setTitleText("配网中");
                sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setConfirmText("确定");
                // Because every dismissal runs this, a finished callback, the timeout or leaving
                // the screen also stops smart link, cancels the timeout and shows the stop toast.
                sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setStopNet();
                        clHandler.removeCallbacks(clRunnable);
                        ToastShow("停止配网");
                    }
                });
                sweetAlertDialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so clRunnable runs on the UI thread and can
     * touch the dialog.
     */
    Handler clHandler = new Handler();
    Runnable clRunnable = new Runnable() {
        @Override

        public void run() {
            // The dialog is assigned in the same click that posted this runnable, 60 seconds
            // earlier; dismissing it triggers the listener, which stops smart link.
            sweetAlertDialog.dismiss();
            ToastShow("未发现设备");

        }
    };

    @Override
    public void onPause() {
        // Dismissing here fires the dismiss listener, so pausing the screen ends an ongoing
        // configuration.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
            sweetAlertDialog.dismiss();
        super.onPause();
    }

    // onDestory监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        // Removing the timeout keeps the runnable from touching the dialog after the activity is
        // gone.
        clHandler.removeCallbacks(clRunnable);
        // 释放smartlinkConfig
        setStopNet();
    }

    // 示例BroadcastReceiver
    private class XConfigReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 检测是否已连上Wi-Fi
            // 获得已连的接入点的信息
            if (TextUtils.isEmpty(WiFi5gManager.getWifiName(getApplicationContext()))) {
                return;
            }
            // 设置wifi名称
            choiseWifi.setText(WiFi5gManager.getWifiName(getApplicationContext()));
            return;
        }
    }

    private void httpProductHelp(String productId) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // Taken once so the signed timestamp and the sent xc-timestamp are the same value.
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", "com.welvivel.modanapp.ios");
        // 时间戳
        map.put("xc-timestamp", String.valueOf(lTime));
        // UUID
        map.put("udid", AppUtils.getUUID(this));
        // 设备唯一标识
        map.put("clientId", clientId);
        // 登录用户唯一标识
        map.put("xc-token", token);
        // 商品编号
        map.put("productId", productId);
        //加密参数
        String sign = Constants.signMD5(clientKey, map);

        // The sign covers only the six map entries, which are repeated below as form parameters
        // beside the fixed device fields; a parameter added to the signed set must go in both
        // places.
        OkGo.post(Constants.URL_PRODUCT_HELP)
                .tag(this)
                .params("platform", "phone")
                // 客户端版本
                .params("clientVersion", AppUtils.getAppVersionName(this))
                // android
                .params("os", "android")
                // 用户手机系统版本号
                .params("osVersion", "5.1")
                .params("network", "wifi")
                .params("brand", AppUtils.getAppbrand(this))
                .params("model", AppUtils.getAppmodel(this))
                .params("screen", "1280x720")
                .params("appId", "com.welvivel.modanapp.ios")
                // 时间戳
                .params("xc-timestamp", String.valueOf(lTime))
                // UUID
                .params("udid", AppUtils.getUUID(this))
                // 设备唯一标识
                .params("clientId", clientId)
                // 登录用户唯一标识
                .params("xc-token", token)
                // 加密参数
                .params("xc-sign", sign)
                .params("productId", productId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                        // Code 0 means success: the data object is parsed as ProductListVo and its
                        // xConfigKey kept in productKey; any other code shows the server message
                        // in an error dialog.
                        if (responseVo.getCode() == 0) {
                            closeDialog();
                            ProductListVo productListVo = JsonUtil.getObjectFromObject(responseVo.getData(), ProductListVo.class);
                            productKey = productListVo.getHelp().getxConfigKey();
                            KLog.d("获取到的key" + productKey);
                        } else {
                            sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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

    private void httpProductBind(String deviceId, String devicename) {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        String phone = (String) SPUtils.get(this, "loginName", "");
        // The same value goes out plainly as sign and hashed as signdata; for time 123456 the hash
        // input is the string "sign=123456".
        String time = System.currentTimeMillis() + "";
        OkGo.post(Constants.MYBind)
                .tag(this)
                .params("sign", time)
                .params("phone", phone)
                .params("deviceid", deviceId)
                .params("devicename", devicename)
                .params("signdata", Md5Algorithm.signMD5("sign=" + time))
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                        KLog.json(s);
                        // The dialog is closed before the code is checked, so both outcomes end
                        // with it hidden.
                        closeDialog();
                        // 10000 is the bind success code here; the clear-task and new-task flags
                        // start MainActivity as the only activity in its task, so Back does not
                        // return to this screen.
                        if (responseVo.getCode() == 10000) {
                            ToastShow(responseVo.getMsg());
                            Intent intent = new Intent(ConfigNetActivity2.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else
                            ToastShow(responseVo.getMsg());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);
                        sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });


    }

    //关联绑定成功后 自动跳转到APP 主界面中 并且结束所有其他正在运行的ativity

    // 设置注册广播，监听wifi变化
    private void getWifiStatusChange() {
        mReceiver = new XConfigReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 获取Wi-Fi网关IP地址
     */
    private String getGateWay() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return Formatter.formatIpAddress(dhcpInfo.gateway);
    }

    /**
     * 记录配置设备开始
     */
    private void dealuTraceConfigBegin() {
        TraceNode smartlinkConfigBeginTraceNode = new TraceNode();

        smartlinkConfigBeginTraceNode.setBusinessName(
                "configDeviceBySmartLinkWithSSID");
        smartlinkConfigBeginTraceNode
                .setProtocol("local");

    }

    /**
     * 记录配置设备结束
     */
    private void dealuTraceConfigEnd() {
        TraceNode smartlinkConfigResultTraceNode = new TraceNode();
        // 重要！必须设置

        // 与开始记录保持一致
        smartlinkConfigResultTraceNode.setBusinessName(
                "configDeviceBySmartLinkWithSSID");
        smartlinkConfigResultTraceNode
                .setProtocol("local");

    }

    //设置开始配网


    private void setStartNet(String apName, String apPass) {
        // The outcome arrives through onSmartLinkCallback with either a device or an error
        // constant.
        uDevice.configDeviceBySmartLink(apName, apPass, null, 100,
                false, new IuSDKSmartLinkCallback() {
                    @Override
                    public void onSmartLinkCallback(uSDKDevice device,
                                                    uSDKErrorConst error) {
                        // Dismissing first runs the dismiss listener, which stops smart link and
                        // cancels the timeout before the result is handled.
                        sweetAlertDialog.dismiss();
                        // On RET_USDK_OK the device id is shown in tvVar and sent to the bind
                        // request as the serial with a fixed name; otherwise the error id and
                        // value are shown instead.
                        if (uSDKErrorConst.RET_USDK_OK == error) {
                            KLog.d("Success: " + device.getDeviceId());
                            tvVar.setText("Success: " + device.getDeviceId());
                            // SN，自定义名字
                            String deviceSN = device.getDeviceId();
                            httpProductBind(deviceSN, "海尔取暖器");
                        } else {
                            // 配置失败
                            KLog.d("配置设备入网失败了: " + error.getErrorId() + " :" + error.getValue());
                            tvVar.setText("配置设备入网失败了: " + error.getErrorId() + " :" + error.getValue());
                        }
                    }
                });
    }

    private void setStopNet() {
        // The stop result is only logged; this runs from both the dismiss listener and onDestroy,
        // so one session can call it twice.
        uDevice.stopSmartLinkConfig(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst error) {
                KLog.d("取消配置结果:" + error);
            }
        });
    }

}
