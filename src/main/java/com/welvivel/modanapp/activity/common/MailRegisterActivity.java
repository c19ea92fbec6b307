/*
 * Runs a sign-up screen where the user enters a mail address, requests a verification code, types
 * the code and a password twice, and accepts an agreement. The send button posts the address to
 * the send-code endpoint and, on a success reply, locks itself behind a 60-second countdown. The
 * confirm button validates the form locally, then posts the code to the check endpoint. Only a
 * reply code of 10000 there leads to the register request, and that request's own 10000 closes the
 * screen. The agreement flag isChecked, toggled by the check image, is the state shared by the
 * image listener and the confirm handler.
 */
package com.welvivel.modanapp.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.ui.util.VerifyCodeInput;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.KeyboardWatcher;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class MailRegisterActivity extends BaseActivity implements View.OnClickListener, KeyboardWatcher.OnKeyboardToggleListener {


    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.et_mail)
    EditText etMail;
    @Bind(R.id.code)
    EditText etCode;
    @Bind(R.id.send)
    Button btnSend;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.confirm_pwd)
    EditText confirmPwd;
    @Bind(R.id.confirm_button)
    Button btnConfirm;
    @Bind(R.id.iv_checked)
    ImageView ivChecked;

    private KeyboardWatcher keyboardWatcher;
    /**
     * Created in initData and started only after a successful send-code reply, so initData must
     * already have run when the user requests a code.
     */
    private CountDownTimer timer;

    @Override
    protected void initArgs(Intent intent) {
        // The layout has to be set before ButterKnife.bind, because binding looks the views up in
        // it; initView then relies on these bound fields.
        setContentView(R.layout.ac_mail_register);
        ButterKnife.bind(this);

    }

    /**
     * Starts false, so submitting is refused until the user taps the check image; the confirm
     * handler reads it through isClickable.
     */
    private boolean isChecked = false;

    public boolean isClickable() {
        return isChecked;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        keyboardWatcher = KeyboardWatcher.initWith(this).bindKeyboardWatcher(this);
        btnConfirm.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("注册");

        // Each tap reads the old value to pick the icon and button look, then the last line
        // inverts the flag, so the look and the flag always agree.
        ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MailRegisterActivity.this.isChecked) {
                    MailRegisterActivity.this.ivChecked.setImageResource(R.mipmap.icon_check_off);
                    MailRegisterActivity.this.btnConfirm.setTextColor(Color.parseColor("#54000000"));
                    MailRegisterActivity.this.btnConfirm.setBackgroundResource(R.drawable.bg_more_gray);
                } else {
                    ivChecked.setImageResource(R.mipmap.icon_check_on);
                    btnConfirm.setBackgroundResource(R.drawable.bg_more_shop);
                    btnConfirm.setTextColor(Color.parseColor("#e2d284"));
                }
                MailRegisterActivity.this.isChecked = !MailRegisterActivity.this.isChecked;
            }
        });
        //验证码输入框添加空格
        VerifyCodeInput.setEditTextInputSpace(etCode);
    }

    @Override
    protected void initData() {
        // Counts down 60 seconds in one-second ticks. onTick shows whole seconds left by integer
        // division; for example, 59600 ms left shows 59. onFinish restores the plain label and
        // makes the button clickable again.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSend.setText("重新获取（" + millisUntilFinished / 1000 + "）");
            }

            @Override
            public void onFinish() {
                btnSend.setText("重新获取");
                btnSend.setClickable(true);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                final String eMail = etMail.getText().toString().trim();
                final String code = etCode.getText().toString().trim();
                final String passwordOne = newPwd.getText().toString().trim();
                final String passwordTwo = confirmPwd.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure with a toast:
                // agreement, then code, then both passwords present, then both passwords equal.
                if (!isClickable()) {
                    ToastShow("请先勾选同意协议");
                    return;
                }
                if (StringUtils.isBlank(code)) {
                    ToastShow("请输入验证码");
                    return;
                }
                if (StringUtils.isBlank(passwordOne) || StringUtils.isBlank(passwordTwo)) {
                    ToastShow("请输入密码");
                    return;
                }
                if (!passwordOne.equals(passwordTwo)) {
                    ToastShow("两次密码不一致");
                    return;
                }
                //校验验证码
                doCheckVerifyCode(eMail, code, passwordOne);

                break;
            case R.id.send:
                String sendMail = etMail.getText().toString().trim();
                // Only a non-blank address is sent, and the button stays enabled until the server
                // accepts the request.
                if (!StringUtils.isBlank(sendMail)) {
                    doGetVerifyCode(sendMail);
                } else {
                    ToastShow("请输入邮箱账号");
                }
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void doCheckVerifyCode(final String eMail, String code, final String passwordOne) {
        // motime carries whole seconds, so the milliseconds are truncated; for example, 12345678
        // ms becomes 12345.
        long mCurrentTime = System.currentTimeMillis() / 1000;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", "1234");
        params.put("appName", "modan");
        // The mail address travels under the phone key, the same key doRegister and
        // doGetVerifyCode use for it.
        params.put("phone", eMail);
        params.put("code", code);
        params.put("type", "1");
        params.put("lang", "cn");
        params.put("motime", String.valueOf(mCurrentTime));
        // A reply code other than 10000 shows the server's message in an error dialog, and the
        // register request is not made.
        HttpUtils.okPostCusMap(this, Constants.getServerHost(Constants.URL_THIRD_CHECK), params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                System.out.println("tester:::" + response);
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    //开始调用注册接口
                    doRegister(eMail, passwordOne);
                } else {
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
     * Called only from the check callback after a 10000 reply, so it receives the address and
     * first password that passed the local checks.
     */
    private void doRegister(String phone, String password) {
        long mCurrentTime = System.currentTimeMillis() / 1000;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", "1234");
        params.put("appName", "modan");
        params.put("phone", phone);
        params.put("passwd", password);
        params.put("type", "1");
        params.put("lang", "cn");
        params.put("motime", String.valueOf(mCurrentTime));
        HttpUtils.okPostCusMap(this, Constants.getServerHost(Constants.URL_THIRD_REGISTER), params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                System.out.println("tester:::" + response);
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // On success the server's message is toasted and finish closes this screen.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    ToastShow(vo.getMsg());
                    finish();

                } else {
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
     * 获取验证码
     */
    private void doGetVerifyCode(String eMail) {
        long mCurrentTime = System.currentTimeMillis() / 1000;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", "1234");
        params.put("appName", "modan");
        params.put("phone", eMail);
        params.put("type", "1");
        params.put("lang", "cn");
        params.put("motime", String.valueOf(mCurrentTime));

        HttpUtils.okPostCusMap(this, Constants.getServerHost(Constants.URL_THIRD_SEND_CODE), params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                System.out.println("tester:::" + response);
                _ResponseVo vo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // Disabling the button before timer.start stops a second send during the
                // countdown; onFinish in initData re-enables it.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    //开启倒计时
                    ToastShow(vo.getMsg());
                    btnSend.setClickable(false);
                    timer.start();
                } else {
                    // On a failure reply the button is set clickable so the user can request a
                    // code again at once.
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    btnSend.setClickable(true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // A network failure leaves the countdown unstarted, so the button keeps whatever
                // clickable state it had.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }
}
