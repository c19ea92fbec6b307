/*
 * Phone login screen that checks the typed phone number and code, then hands them to a shared
 * account helper to request a code, log in, or register and log in. Two signed OkGo request
 * methods post device fields, a timestamp and a signature. They share the `code` field: the code
 * request stores it and the login request sends it back. A successful code request locks the code
 * button behind a 60-second CountDownTimer. onPause cancels that timer and onResume unlocks the
 * button again.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.adapter.UAccountCommonLogicAdapter;
import com.welvivel.modanapp.adapter.UAccountRegisterOrLoginLogicAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.InitResponeVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class LoginActivity2 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_ps)
    EditText etPs;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_zc)
    Button btnZc;
    @Bind(R.id.tv_code)
    TextView tvCode;


    /**
     * Holds the running countdown so onPause can cancel it. It stays null until the first
     * successful code response.
     */
    private CountDownTimer time;
    /**
     * Set from the code-request response and echoed in the login request, both signed and posted.
     * It stays "" when login runs before any successful code request.
     */
    private String code = "";//默认的code


    //1 获取uAccount
    private uAccount accountHelper = uAccount.getSingleInstance();


    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The layout must be inflated before ButterKnife.bind, which looks up the views in it.
        // Listeners can be set only after bind, because the fields are null until then.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        btnLogin.setOnClickListener(this);
        btnZc.setOnClickListener(this);
        tvCode.setOnClickListener(this);


    }



    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // Both fields are read once, before the switch, and every branch uses them.
        String name = etTel.getText().toString();
        String ps = etPs.getText().toString();
        switch (v.getId()) {
            case R.id.tv_code:
                // Only blankness and length are checked, so any 11-character text passes. For
                // example, a 10-character entry is rejected with a toast and no request is made.
                if (StringUtils.isBlank(name) || name.length() != 11) {
                    ToastShow("请输入正确的手机号码");
                    return;
                }
                getCode(name);

                break;
            case R.id.btn_login:
                // Login needs the same phone check plus a non-blank code before the account helper
                // is called.
                if (StringUtils.isBlank(name) || name.length() != 11) {
                    ToastShow("请输入正确的手机号码");
                    return;
                }
                if (StringUtils.isBlank(ps)) {
                    ToastShow("请输入验证码");
                    return;
                }
                haierLogin(name,ps);
                break;
            case R.id.btn_zc:
                // This branch forwards the phone and code text without the checks used by the
                // other two branches.
                setAndLogin(name,ps);
                break;
        }
    }
    @Override
    protected void onResume() {
      // Restores the code button every time the screen returns. The timer onPause cancels would
      // otherwise be the only thing to re-enable it.
      tvCode.setClickable(true);
      tvCode.setBackgroundResource(R.drawable.bg_corner_red);
        super.onResume();
    }

    @Override
    public void onPause() {
        KLog.d("onPause");
        // The null check covers a pause before any countdown was created.
        if (time!=null){
            time.cancel();
        }
        super.onPause();
    }

    // 获取短信验证码
    private void httpGetMesg(String phoneNumber) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // One timestamp feeds both the signed map and the posted params, so the signed value
        // equals the sent value.
        long lTime = System.currentTimeMillis();
        // Both values come from preferences and fall back to "" when nothing was stored under
        // these keys.
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", "");
        map.put("phone", phoneNumber);
        // The signature covers only the map's entries, keyed with clientKey, and is posted as
        // xc-sign. Any field added to the map must also be posted with the same value.
        String sign = Constants.signMD5(clientKey, map);
        OkGo.post(Constants.URL_MESSAGE)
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
                .params("xc-token", "")
                .params("xc-sign", sign)
                .params("phone", phoneNumber)
                .params("code", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo bean = JsonUtil.getObject(s, _ResponseVo.class);
                        // Response code 0 means success. On success the code is kept, the button
                        // is greyed and made unclickable, and a 60 * 1000 = 60000 ms countdown
                        // starts.
                        if (bean.getCode() == 0) {
                            closeDialog();
                            InitResponeVo initResponeVo = JsonUtil.getObjectFromObject(bean.getData(), InitResponeVo.class);
                            code = initResponeVo.getCode();
                            tvCode.setBackgroundResource(R.drawable.bg_corner_grey2);
                            tvCode.setClickable(false);
                            countDown(60*1000);
                        } else {
                            // Any non-zero code shows the server's message in an error dialog, and
                            // the button stays clickable.
                            sweetDialog(bean.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures show a generic error dialog, then fall through
                        // to the library's default handling.
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }

    // 根据电话登录
    private void httpLogin(String phoneNumber, String verifycode) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", "");
        map.put("phone", phoneNumber);
        map.put("verifycode", verifycode);
        // `code` holds whatever the last successful code request stored, or "" otherwise.
        map.put("code", code);
        String sign = Constants.signMD5(clientKey, map);
        OkGo.post(Constants.URL_LOGIN)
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
                .params("xc-token", "")
                .params("xc-sign", sign)
                .params("phone", phoneNumber)
                .params("verifycode", verifycode)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo bean = JsonUtil.getObject(s, _ResponseVo.class);
                        // The progress dialog is closed before the result is checked, so it goes
                        // away on both branches.
                        closeDialog();
                        if (bean.getCode() == 0) {
                            closeDialog();
                            LoginResponeVo loginResponeVo = JsonUtil.getObjectFromObject(bean.getData(), LoginResponeVo.class);
                            // The login data is saved as JSON under "loginData" before
                            // MainActivity starts. This activity is left on the back stack.
                            SPUtils.put(LoginActivity2.this, "loginData", JsonUtil.getJsonString(loginResponeVo));
                            startActivity(new Intent(LoginActivity2.this, MainActivity.class));
                        } else {
                            sweetDialog(bean.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * Counts down m milliseconds in 1000 ms ticks on the code button. The timer is kept in `time`
     * so onPause can stop it.
     */
    public void countDown(long m) {
        time = new CountDownTimer(m, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the seconds, so a tick at 59500 ms left shows "59s".
                tvCode.setText(millisUntilFinished / 1000 + "s");

            }

            @Override
            public void onFinish() {
                // Unlocks the code button and restores its label and red background once the full
                // period elapses. A cancelled timer never reaches here.
                tvCode.setClickable(true);
                tvCode.setText("获取验证码");
                tvCode.setBackgroundResource(R.drawable.bg_corner_red);
            }
        };
        time.start();
    }


    private void haierLogin(String username,String password){
        // Logs in through the account helper with the phone as username and the typed code as
        // password. Each callback only logs, and the success path also reads the helper's access
        // token into a local.
        accountHelper.login(this, username, password, new IAccountListener<String>() {
            @Override
            public void onResponseSuccess(String tag) {
                KLog.d(""+tag);

                String accountToken = accountHelper.getAccessToken();
            }
            @Override
            public void onResponseFailed(RespCommonModel result) {
                KLog.d("err result:" + result);
            }

            @Override
            public void onHttpError(RespCommonModel result) {
               KLog.d(result.getRetInfo());
            }
        });
    }



    private void getCode(String phone){
        // Asks the account helper for an activation code for this phone, using the base context.
        // Success only logs here, and the adapter built with this activity receives the other
        // outcomes.
        accountHelper.applyActivationCode(getBaseContext(), phone, new UAccountCommonLogicAdapter(this) {
            @Override
            public void actionLogic(RespCommonModel data) {
                KLog.d("uAccount request sms checkcode success!");
            }
        });
    }
    private void setAndLogin(String pass,String code){
        // The first argument is the phone text and the second is the typed code, as passed from
        // onClick. On success the helper's access token is read and logged.
        accountHelper.registerAndlogin(getBaseContext(), pass, code, new UAccountRegisterOrLoginLogicAdapter(this) {

            @Override
            public void actionLogic(String accessToken) {
                String accountToken = accountHelper.getAccessToken();
                KLog.d("setAndLogin"+accountToken);
            }
        });
    }






}
