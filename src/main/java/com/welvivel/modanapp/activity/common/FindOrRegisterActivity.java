/*
 * Drives one screen that either registers a new account or resets a forgotten password, chosen by
 * the "flag" extra of the starting Intent. initArgs inflates the layout, binds the views and sets
 * the mode; initView wires the click handlers and the agreement checkbox; initData builds the
 * 60-second resend timer. A tap on send goes to doGetIdentifyCode, which posts the phone number to
 * request an SMS code. A tap on confirm goes to getData, which validates the form and hands off to
 * doForgotPwd or doRegister. The form values are copied into fields that the request methods read,
 * so getData must run before those posts.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.ui.util.VerifyCodeInput;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.KeyboardWatcher;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class FindOrRegisterActivity extends BaseActivity implements View.OnClickListener, KeyboardWatcher.OnKeyboardToggleListener {

    @Bind(R.id.phone)
    EditText etPhone;
    @Bind(R.id.code)
    EditText etCode;
    @Bind(R.id.new_pwd)
    EditText etNewPwd;
    @Bind(R.id.confirm_pwd)
    EditText etConfirm;
    @Bind(R.id.confirm_button)
    Button btnConfirm;
    @Bind(R.id.send)
    Button btnSend;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.lr_xy)
    LinearLayout lr_xy;
    private KeyboardWatcher keyboardWatcher;
    @Bind(R.id.iv_checked)
    ImageView ivChecked;
    /**
     * True selects the forgot-password endpoint and the FGT SMS type; false selects registration
     * and REG.
     */
    private boolean isForgot = false;
    /**
     * Agreement consent. Forgot mode sets it true in initArgs because the agreement row is hidden
     * there. Register mode starts false until the user taps the checkbox.
     */
    private boolean isChecked = false;
    /**
     * Created in initData, and started only after a code request succeeds.
     */
    private CountDownTimer timer;
    /**
     * Trimmed snapshots of the text fields. getData writes them, and doGetIdentifyCode also writes
     * phone; the request builders read them.
     */
    private String phone;
    private String password;
    private String confirmPwd;
    private String code;
    private String signdata;

    @Override
    protected void initArgs(Intent intent) {
        // The layout must be set and ButterKnife bound before mTitleBar and lr_xy are used below,
        // otherwise those fields are still null.
        setContentView(R.layout.ac_find_register);
        ButterKnife.bind(this);
        // The constant is compared first, so a null or unknown extra matches neither branch. The
        // title, the row's visibility and isForgot then stay at their defaults.
        if ("forgot".equals(intent.getStringExtra("flag"))) {
            isForgot = true;
            isChecked = true;
            mTitleBar.setTitle("忘记密码");
            lr_xy.setVisibility(View.GONE);
        } else if ("register".equals(intent.getStringExtra("flag"))) {
            isForgot = false;
            mTitleBar.setTitle(getString(R.string.action_register));
            lr_xy.setVisibility(View.VISIBLE);
            lr_xy.setOnClickListener(this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        keyboardWatcher = KeyboardWatcher.initWith(this)
                .bindKeyboardWatcher(this);
        btnConfirm.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        mTitleBar.setBackOnclickListener(this);
        // Toggles consent. From unchecked it shows the on icon and the gold confirm styling, then
        // flips isChecked. The styling only signals state: the button stays clickable, and getData
        // enforces consent.
        ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked) {
                    ivChecked.setImageResource(R.mipmap.icon_check_off);
                    btnConfirm.setTextColor(Color.parseColor("#54000000"));
                    btnConfirm.setBackgroundResource(R.drawable.bg_more_gray);
                } else {
                    ivChecked.setImageResource(R.mipmap.icon_check_on);
                    btnConfirm.setBackgroundResource(R.drawable.bg_more_shop);
                    btnConfirm.setTextColor(Color.parseColor("#e2d284"));
                }
                isChecked = !isChecked;
            }
        });
        VerifyCodeInput.setEditTextInputSpace(etCode);
    }

    /**
     * Reports the consent state, not whether the button can actually be clicked. getData reads it.
     */
    public boolean isClickable() {
        return isChecked;
    }

    @Override
    public void initData() {
        // Ticks every second for 60 seconds. onTick shows whole seconds left by integer division,
        // so 59,400 ms left shows 59. onFinish re-enables the send button that doGetIdentifyCode
        // disabled.
        timer = new CountDownTimer(60000, 1000) {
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
    }

    @Override
    public void onKeyboardClosed() {

    }

    private void getData() {
        // All four fields are snapshotted before any check, so the request methods see exactly the
        // values that were validated.
        phone = etPhone.getText().toString().trim();
        password = etNewPwd.getText().toString().trim();
        confirmPwd = etConfirm.getText().toString().trim();
        code = etCode.getText().toString().trim();

        // Consent is checked first; no other field is validated until the box is ticked.
        if (!isClickable()) {
            ToastShow("请先勾选同意协议");
        } else {
            // Each check runs only while flag is still true, so only the first failure shows a
            // toast. An empty phone and an empty code together show only the phone message. The
            // length check counts characters, so any 11-character string passes it.
            boolean flag = true;
            if (phone.equals("")) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                flag = false;
            }
            if (flag && phone.length() != 11) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                flag = false;
            }
            if (password.equals("") && flag) {
                Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                flag = false;
            }
            if (confirmPwd.equals("") && flag) {
                Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                flag = false;
            }
            if (!confirmPwd.equals(password) && flag) {
                Toast.makeText(this, "新密码不一致", Toast.LENGTH_SHORT).show();
                flag = false;
            }
            if (code.equals("") && flag) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                flag = false;
            }
            // The dispatch runs even when validation failed; both targets do nothing when passed
            // false.
            if (isForgot) {
                doForgotPwd(flag);
            } else {
                doRegister(flag);
            }
        }
    }

    private void doForgotPwd(boolean check) {
        if (check) {
            // Whole seconds since the epoch. For example, 5,123 ms gives 5, which is sent as the
            // string motime.
            long timestamp = System.currentTimeMillis() / 1000;
            Map<String, Object> map = new HashMap();
            map.put("appid", "1234");
            map.put("phone", phone);
            map.put("passwd", password);
            map.put("verifycode", code);
            map.put("motime", String.valueOf(timestamp));
            // The result comes back through OnPostCall. On a response, closeDialog runs before the
            // code is examined.
            HttpUtils.okPostCusMap(this, Constants.getServerHost(Constants.URL_FORGOTPASS), map,
                    new HttpUtils.OnPostCall() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                            closeDialog();
                            // 10000 is the only code treated as success: the server's message is
                            // toasted and the activity finishes. Any other code shows the server's
                            // message in an error dialog and leaves the form open for another try.
                            if (responseVo.getCode() == 10000) {
                                closeDialog();
                                ToastShow(responseVo.getMsg());
                                finish();
                            } else {
                                sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A transport failure shows a generic network error, and the form
                            // stays as it was.
                            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        }
                    });
        }
    }

    /**
     * Matches the whole string: a 1, one character from the class, then nine digits. "13812345678"
     * gives true and "12812345678" gives false.
     */
    public static boolean checkPhoneNumber(String telenumber) {
        Pattern pattern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
        Matcher matcher = pattern.matcher(telenumber);
        return matcher.matches();
    }

    private void doRegister(boolean check) {
        if (check) {
            // The progress dialog is shown before the device id lookup, so it stays up while that
            // lookup waits. It is shown again on each re-entry.
            sweetDialog("正在注册...", SweetAlertDialog.PROGRESS_TYPE, false);
            long timestamp = System.currentTimeMillis() / 1000;
            Map<String, Object> map = new HashMap();
            // Retries registration once the device id becomes available
            String mac = AppUtils.getLocalMacAddress(this, new AppUtils.OnGetUuidLis() {
                @Override
                public void getUuid(String uuid) {
                    doRegister(check);
                }
            });
            // Returns without posting. The request map is filled and sent only on a pass where a
            // non-blank value comes back.
            if (StringUtils.isBlank(mac)) return;
            map.put("mac", mac);
            map.put("appid", "1234");
            map.put("verifycode", code);
            map.put("phone", phone);
            map.put("passwd", password);
            map.put("motime", String.valueOf(timestamp));
            HttpUtils.okPostCusMap(this, Constants.getServerHost(Constants.URL_REGIST), map,
                    new HttpUtils.OnPostCall() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                            closeDialog();
                            // Same success handling as the forgot-password flow, except that the
                            // response is also printed to standard output.
                            if (responseVo.getCode() == 10000) {
                                closeDialog();
                                System.out.println("debug:::"+responseVo.toString());
                                ToastShow(responseVo.getMsg());
                                finish();
                            } else {
                                sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        }
                    });
        }
    }

    private void doGetIdentifyCode() {
        // Disabled first so repeat taps are ignored while the request runs. Every failure path
        // below re-enables it, and success leaves it disabled until the timer's onFinish.
        btnSend.setClickable(false);
        phone = etPhone.getText().toString().trim();
        boolean flag = true;
        if (phone.equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            flag = false;
            btnSend.setClickable(true);
        }
        if (flag && phone.length() != 11) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            flag = false;
            btnSend.setClickable(true);
        }
        if (flag) {
            // Tells the server which kind of SMS to send, matching the screen's mode.
            String smsType = isForgot ? "FGT" : "REG";

            long timestamp = System.currentTimeMillis() / 1000;
            Map<String, Object> map = new HashMap();
            map.put("appid", "1234");
            map.put("phone", phone);
            map.put("smstype", smsType);
            map.put("motime", String.valueOf(timestamp));
            HttpUtils.okPostCusMap(this, Constants.getServerHost(Constants.URL_SENDCODE), map,
                    new HttpUtils.OnPostCall() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                            closeDialog();
                            if (responseVo.getCode() == 10000) {
                                closeDialog();
                                ToastShow(responseVo.getMsg());
                                // Relies on initData having created the timer. The countdown text
                                // then replaces the button label.
                                timer.start();
                            } else {
                                sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                btnSend.setClickable(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            btnSend.setClickable(true);
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        // Only the send and confirm ids act; any other id that reaches this listener does nothing.
        switch (v.getId()) {
            case R.id.send:
                doGetIdentifyCode();
                break;
            case R.id.confirm_button:
                getData();
                break;
        }
    }
}
