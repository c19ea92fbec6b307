/*
 * Login screen that signs in with a phone number and an SMS code. onClick checks the inputs and
 * then calls one of two requests. httpGetMesg asks for a code, keeps the server's returned code
 * field, and locks the code button for a 60-second countdown. httpLogin sends the phone, the typed
 * code and that stored code. Both requests sign their fields with the clientKey and clientId that
 * httpInit saves in SharedPreferences. On success, the login data is stored and MainActivity
 * opens. onResume unlocks the code button and brings back the agreement dialog, and onPause stops
 * the countdown.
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
import com.welvivel.modanapp.activity.common.FindOrRegisterActivity;
import com.welvivel.modanapp.activity.common.MailRegisterActivity;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.RuleDialog;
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

/**
 * A login screen that offers login via phone number and SMS verification code.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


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
     * Runs the code-button countdown. It stays null until a code request succeeds, and onPause
     * cancels it.
     */
    private CountDownTimer time;
    /**
     * Holds the value the server returned for the last code request. httpLogin signs it and sends
     * it back, so logging in before any code request sends an empty string.
     */
    private String code = "";
    /**
     * Only haierLogin uses this helper.
     */
    private uAccount accountHelper = uAccount.getSingleInstance();
    private RuleDialog ruleDialog;

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // ButterKnife.bind must come after setContentView, because it looks the views up in the
        // inflated layout. If it came earlier, the listener calls below would run on null fields.
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this);
        btnZc.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        // These two views have no bound field, so they are found directly. onClick tells all five
        // clickable views apart by id.
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_mail).setOnClickListener(this);
        // The agreement comes before use: its confirm closes it only once the box is ticked, and
        // onResume shows it again while unticked, since each of its links closes it.
        ruleDialog = new RuleDialog(this);
        // Because the dialog is not cancelable, the back key and touches outside it leave it open.
        ruleDialog.setCancelable(false);
        ruleDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ruleDialog.isClickable()) {
                    ruleDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Fills the phone field from the stored "account" preference, or an empty string if none
        // is stored. It reads etTel, so it needs the views bound in initView first.
        etTel.setText((String) SPUtils.get(this, "account", ""));
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, even for the views that only open other screens.
        String name = etTel.getText().toString();
        String yzm = etPs.getText().toString();
        switch (v.getId()) {
            case R.id.tv_code:
                // A number passes only if it is non-blank and exactly 11 characters long. No digit
                // check is made, so 11 letters pass while a 10-digit number fails.
                if (StringUtils.isBlank(name) || name.length() != 11) {
                    ToastShow("请输入正确的手机号码");
                } else {
                    httpGetMesg(name);
                }
                break;
            case R.id.btn_login:
                if (StringUtils.isBlank(name) || name.length() != 11) {
                    ToastShow("请输入正确的手机号码");
                } else {
                    // The typed code is only checked for blankness, and the server decides whether
                    // it matches.
                    if (StringUtils.isBlank(yzm)) {
                        ToastShow("请输入验证码");
                    } else {
                        httpLogin(name, yzm);
                    }
                }
                break;
            case R.id.btn_zc:
                // One screen handles both registration and recovery, chosen by the "flag" extra:
                // "register" here and "forgot" below.
                startActivity(new Intent(this, FindOrRegisterActivity.class).putExtra("flag", "register"));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, FindOrRegisterActivity.class).putExtra("flag", "forgot"));
                break;
            case R.id.tv_mail:
                startActivity(new Intent(this, MailRegisterActivity.class));
                break;
        }
    }


    @Override
    protected void onResume() {
        // The code button is unlocked on every resume because onPause cancels the countdown. A
        // cancelled CountDownTimer never calls onFinish, which is the other place the button gets
        // restored.
        tvCode.setClickable(true);
        tvCode.setBackgroundResource(R.drawable.bg_corner_yellow);
        if (!ruleDialog.isClickable()) {
            ruleDialog.show();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        KLog.d("onPause");
        // time is null until a code request has succeeded, so it is checked before cancelling.
        if (time != null) {
            time.cancel();
        }
        super.onPause();
    }


    /**
     * 初始化
     */
    private void httpInit() {
        // Fetches clientKey and clientId and saves them in preferences, where httpGetMesg and
        // httpLogin read them to sign their own requests. Since no clientKey exists yet, this
        // request is signed with a literal key and sends an empty clientId and token.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // The signed map and the posted params must carry identical values. The timestamp is
        // therefore read once and reused in both.
        String lTime = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", lTime);
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", "");
        map.put("xc-token", "");
        // signMD5 receives a key and the map. Only the fields in the map are signed, while
        // platform, version, network, brand, model and screen are posted without being signed.
        String sign = Constants.signMD5("YOUR_INIT_SIGN_KEY", map);

        // tag(this) files the request under this activity in OkGo, so requests can be cancelled by
        // that tag.
        OkGo.post(Constants.URL_INIT)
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
                .params("xc-timestamp", lTime)
                .params("udid", AppUtils.getUUID(this))
                .params("clientId", "")
                .params("xc-token", "")
                .params("xc-sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        // A code of 0 means success, and only then is the progress dialog closed.
                        // Otherwise an error dialog with the server's message replaces it.
                        if (vo.getCode() == 0) {
                            closeDialog();
                            InitResponeVo initResponeVo = JsonUtil.getObjectFromObject(vo.getData(), InitResponeVo.class);
                            // Saved under the keys that the code and login requests read back for
                            // signing.
                            SPUtils.put(LoginActivity.this, "clientKey", initResponeVo.getClientKey());
                            SPUtils.put(LoginActivity.this, "clientId", initResponeVo.getClientId());
                        } else {
                            sweetDialog("初始化失败," + vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * 获取验证码
     */
    private void httpGetMesg(String phone) {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        // Both values default to an empty string when httpInit has never stored them, and the
        // request is sent anyway.
        String clientKey = (String) SPUtils.get(this, "clientKey", "");
        String clientId = (String) SPUtils.get(this, "clientId", "");
        Map<String, String> map = new HashMap<>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", String.valueOf(lTime));
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", clientId);
        map.put("xc-token", "");
        // The phone is signed along with the common fields, but the empty "code" param posted
        // below is not in the map.
        map.put("phone", phone);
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
                .params("phone", phone)
                .params("code", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        if (vo.getCode() == 0) {
                            closeDialog();
                            InitResponeVo initResponeVo = JsonUtil.getObjectFromObject(vo.getData(), InitResponeVo.class);
                            // The reply is parsed with the same InitResponeVo type as the init
                            // reply, and its code field is kept for httpLogin.
                            code = initResponeVo.getCode();
                            tvCode.setBackgroundResource(R.drawable.bg_corner_grey2);
                            // The button stays locked until the countdown's onFinish runs or
                            // onResume unlocks it.
                            tvCode.setClickable(false);
                            // Runs for 60000 ms with 1000 ms ticks, so the label counts the
                            // seconds down. For example, 45000 ms left shows as "45s".
                            countDown(60000);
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
     * 登录
     */
    private void httpLogin(String phone, String verifycode) {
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
        map.put("phone", phone);
        map.put("verifycode", verifycode);
        // code is whatever the last successful httpGetMesg stored in this activity instance, or an
        // empty string if none has run.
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
                .params("phone", phone)
                .params("verifycode", verifycode)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        // The progress dialog is closed whatever the outcome, before the code is
                        // checked. In the error branch, an error dialog then opens.
                        closeDialog();

                        if (vo.getCode() == 0) {
                            closeDialog();
                            LoginResponeVo loginResponeVo = JsonUtil.getObjectFromObject(vo.getData(), LoginResponeVo.class);
                            // The whole login reply is kept as JSON under "loginData". The token,
                            // nickname and phone are also stored under their own keys.
                            SPUtils.put(LoginActivity.this, "loginData", JsonUtil.getJsonString(loginResponeVo));
                            SPUtils.put(LoginActivity.this, "token", loginResponeVo.getToken());
                            // The Me tab greets with this name.
                            SPUtils.put(LoginActivity.this, "nickname", loginResponeVo.getNickname());
                            // The phone is read again from the field rather than taken from the
                            // phone argument, so any edit made during the request is what gets
                            // stored.
                            SPUtils.put(LoginActivity.this, "loginName", etTel.getText().toString());
                            // LoginActivity is not finished here, so it stays on the back stack
                            // beneath MainActivity.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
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
     * 获取验证码倒计时
     */
    public void countDown(long l) {
        // Each tick shows whole seconds by integer division, so 42999 ms left shows as "42s".
        // onFinish restores the label, the yellow background and clickability.
        time = new CountDownTimer(l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setText("获取验证码");
                tvCode.setBackgroundResource(R.drawable.bg_corner_yellow);
            }
        };
        time.start();
    }

    /**
     * haier Login
     * 海尔登录
     *
     * @param username 用户名
     * @param password 密码
     */
    private void haierLogin(String username, String password) {
        // Logs in through the uAccount singleton. On success it logs the reply and calls
        // getAccessToken. The two failure callbacks only log.
        accountHelper.login(this, username, password, new IAccountListener<String>() {
            @Override
            public void onResponseSuccess(String data) {
                KLog.d("" + data);
                accountHelper.getAccessToken();
            }

            @Override
            public void onResponseFailed(RespCommonModel respCommonModel) {
                KLog.d("err result:" + respCommonModel);
            }

            @Override
            public void onHttpError(RespCommonModel respCommonModel) {
                KLog.d(respCommonModel.getRetInfo());
            }
        });
    }

}
