/*
 * Shows one device's settings screen: its name, whether it is pinned (ON/OFF), update status and
 * device and product numbers, and lets the user rename or unbind it. The launching intent supplies
 * deviceId, deviceName and productId, and initData reads the saved login token. When productId is
 * 123456 the screen shows the passed name and uses the phone-signed endpoints for rename and
 * unbind. Any other productId loads details from a client-key-signed endpoint and unbinds through
 * another. A successful unbind restarts MainActivity in a fresh task.
 */
package com.welvivel.modanapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.DeciveXQVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.ProductListVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.Md5Algorithm;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.img_edit)
    ImageView imgEdit;
    @Bind(R.id.tvName)
    EditText tvName;
    @Bind(R.id.tvFlag)
    TextView tvFlag;
    @Bind(R.id.tvCheckNew)
    TextView tvCheckNew;
    @Bind(R.id.clickFlag)
    TextView clickFlag;
    @Bind(R.id.lyCheckNew)
    LinearLayout lyCheckNew;
    @Bind(R.id.tvDNUm)
    TextView tvDNUm;
    @Bind(R.id.tvPNum)
    TextView tvPNum;
    @Bind(R.id.tvDel)
    TextView tvDel;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;
    private String token;
    /**
     * Pinned state shown by tvFlag: 0 means OFF; setData can store any server value here, and
     * every nonzero value displays as ON.
     */
    private int zdFlag;
    /**
     * Sent as the device identifier by the rename, both unbind requests and the detail query; it
     * is null if the intent had no "deviceId" extra.
     */
    private String deviceId;
    private String deviceName;
    /**
     * 0 when the intent carries no "productId" extra; its value picks which endpoints the screen
     * uses.
     */
    private int productId;


    @Override
    protected void initArgs(Intent intent) {
        // Missing string extras come back as null, and a missing productId becomes 0, which
        // selects the detail-query path in initData.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0); // 产品ID
        KLog.d("productId"+productId);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting);
        // Fills the @Bind fields; the listener calls below need those fields to be non-null.
        ButterKnife.bind(this);
        mTitleBar.setTitle("设备设置");
        mTitleBar.setBackOnclickListener1(this);
        tvDel.setOnClickListener(this);
        tvFlag.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        // Save sends whatever text is in tvName at tap time, including an empty string, through
        // httpRename for both product paths.
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpRename(deviceId,tvName.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // The token stays null when no "loginData" is stored, and that null then goes into every
        // request and signature map below.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
      // Reads productId, which initArgs fills from the intent: with 123456 only the passed name is
      // shown and the other fields keep their layout defaults; any other value triggers the server
      // detail query.
      if (productId == 123456){
          tvName.setText(deviceName);
      }else {
          httpDeviceDetail();
      }


    }


    @Override
    public void onClick(View view) {
        // Handles the edit icon, the pin toggle and the delete button; clicks on the back button
        // registered in initView also land here but match no case.
        switch (view.getId()) {
            case R.id.img_edit:
                // tvName is made focusable before requesting focus because requestFocus has no
                // effect on a view that cannot take focus.
                tvName.setFocusable(true);
                tvName.setFocusableInTouchMode(true);
                tvName.requestFocus();
                tvName.performClick();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.tvFlag:
                // Toggles between exactly 0 and 1: for example, after setData stores 2 the label
                // reads ON, and one tap sees a nonzero value and sets 0 and OFF. The change stays
                // in this field and the label.
                if (zdFlag == 0) {
                    zdFlag = 1;
                    tvFlag.setBackgroundResource(R.drawable.bg_corner_button_f);
                    tvFlag.setTextColor(Color.parseColor("#FFFFFF"));
                    tvFlag.setText("ON");
                } else {
                    zdFlag = 0;
                    tvFlag.setBackgroundResource(R.drawable.bg_corner_button);
                    tvFlag.setTextColor(Color.parseColor("#E47F30"));
                    tvFlag.setText("OFF");
                }

                break;
            case R.id.tvDel:
                // Uses the same productId rule as initData: 123456 goes to the phone-signed
                // unbind, anything else to the client-key-signed one.
                if (productId==123456){
                    httpProductBind(deviceId);
                }else{
                    httpDeviceUnbind();
                }


                break;
        }
    }

    /**
     * 设备解绑
     */
    private void httpDeviceUnbind() {
        // The progress dialog is opened with its last argument false, unlike httpRename and
        // httpProductBind, which pass true.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", ""); // 客户端密钥
        String clientId = (String) SPUtils.get(this, "clientId", "");
        // 签名参数
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", token);
        map.put("productId", String.valueOf(productId));
        map.put("deviceId", deviceId);
        String sign = Constants.signMD5(clientKey, map);


        // The fields from platform to screen are sent but are not part of the signature map;
        // xc-sign carries the digest computed from clientKey and the map.
        OkGo.post(Constants.URL_PRODUCT_UNBIND)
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
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        // This endpoint reports success as code 0; the progress dialog is closed
                        // only here, and on any other code the error dialog with the server
                        // message is shown.
                        if (vo.getCode() == 0) {
                            closeDialog();
                            Intent intent = new Intent(DeviceSettingActivity.this,MainActivity.class);
                            // CLEAR_TASK drops this screen and the rest of the back stack so back
                            // cannot return to the unbound device; Android applies CLEAR_TASK only
                            // together with NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * 设备重命名
     */
    private void httpRename(String deviceId, String devicename) {
        // Signs with the phone number saved under "loginName" and the current millisecond time
        // instead of the client key.
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        String phone = (String) SPUtils.get(this, "loginName", "");
        String time = System.currentTimeMillis() + "";
        OkGo.post(Constants.REMANE)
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
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        KLog.json(s);
                        closeDialog();
                        // This older endpoint reports success as code 10000, yet both branches
                        // only toast the server message, so the screen stays open either way.
                        if (vo.getCode() == 10000) {
                            ToastShow(vo.getMsg());
                        } else {
                            ToastShow(vo.getMsg());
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
     * 解绑设备
     */
    private void httpProductBind(String deviceId) {
        // Unbinds through the phone-signed endpoint used for productId 123456; signing matches
        // httpRename but no device name is sent.
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE, true);
        String phone = (String) SPUtils.get(this, "loginName", "");
        String time = System.currentTimeMillis() + "";
        OkGo.post(Constants.UNBind)
                .tag(this)
                .params("sign", time)
                .params("phone", phone)
                .params("deviceid", deviceId)
                .params("signdata", Md5Algorithm.signMD5("sign=" + time))
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        KLog.json(s);
                        closeDialog();
                        // Only code 10000 restarts MainActivity in a cleared task; other codes
                        // just toast the message and keep this screen.
                        if (vo.getCode() == 10000) {
                            ToastShow(vo.getMsg());
                            Intent intent = new Intent(DeviceSettingActivity.this,MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } else {
                            ToastShow(vo.getMsg());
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
     * 查询设备详情
     */
    private void httpDeviceDetail() {
        // Builds a signature map like httpDeviceUnbind's but without productId, so the signed key
        // set must match the parameters sent here.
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


        OkGo.post(Constants.URL_PRODUCT_DETAIL)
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
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        if (vo.getCode() == 0) {
                            closeDialog();
                            // The data payload is read as a ProductListVo; a null device toasts a
                            // notice and leaves the widgets at their layout defaults.
                            ProductListVo productListVo = JsonUtil.getObjectFromObject(vo.getData(), ProductListVo.class);
                            if (productListVo.getDevice() != null) {
                                setData(productListVo.getDevice());

                            } else {
                                ToastShow("暂无设备详情");
                            }

                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * Copies one device record into the widgets; the pin styling here mirrors the tvFlag branch in
     * onClick, so a change to one should be made in both.
     */
    private void setData(DeciveXQVo data) {
        tvName.setText(data.getDeviceName());
        // Replaces the local toggle state with the server's top value, so a tap before this
        // response arrives is overwritten.
        zdFlag = data.getTop();
        if (zdFlag == 0) {
            tvFlag.setBackgroundResource(R.drawable.bg_corner_button);
            tvFlag.setTextColor(Color.parseColor("#E47F30"));
            tvFlag.setText("OFF");
        } else {
            tvFlag.setBackgroundResource(R.drawable.bg_corner_button_f);
            tvFlag.setTextColor(Color.parseColor("#FFFFFF"));
            tvFlag.setText("ON");
        }
        // An update value of 0 shows no update; any other number shows that a new version exists.
        if (data.getUpdate() == 0) {
            clickFlag.setText("无更新");
        } else {
            clickFlag.setText("有新版本");
        }
        tvDNUm.setText(data.getDeviceId());
        tvPNum.setText(data.getProductId());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the view fields again after the base onCreate; a second bind assigns the same
        // views when the layout is already set.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
