/*
 * Shows the splash screen, registers the device with the server, and then sends the user to login
 * or to the main screen. initView loads the layout and binds the view fields, and initData starts
 * httpInit, which posts a signed init request. When the reply's code is 0, the client key, client
 * id and live server URL are saved to shared preferences. A one-second fade-in then runs on two
 * images and the text, and when it stops the saved login data picks the next activity and this
 * screen finishes. A nonzero code or a request error shows an error dialog instead of moving on.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.welvivel.modanapp.model.response.InitResponeVo;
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
import talex.zsw.baselibrary.view.Animation.AnimationListener;
import talex.zsw.baselibrary.view.Animation.ViewAnimator;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.mIvAnim1)
    ImageView mIvAnim1;
    @Bind(R.id.mIvAnim2)
    ImageView mIvAnim2;
    @Bind(R.id.mIvAnim3)
    ImageView mIvAnim3;
    @Bind(R.id.mTvAnim)
    TextView mTvAnim;
    @Bind(R.id.mRLAnim)
    RelativeLayout mRLAnim;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView, because the binder looks up the views by id in the
        // layout just set.
        ButterKnife.bind(this);
        // The translucent status and navigation flags exist from API 19, so older versions keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    protected void initData() {
        httpInit();
    }

    private void httpInit() {
        // The same timestamp string goes into the signed map and into the request params, so the
        // signature covers the value actually sent.
        String lTime = String.valueOf(System.currentTimeMillis());
        // Only these five entries are signed; each is also sent below with the same value, while
        // the device and platform params are sent outside the signature.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", "com.welvivel.modanapp.ios");
        map.put("xc-timestamp", lTime);
        map.put("udid", AppUtils.getUUID(this));
        map.put("clientId", "");
        map.put("xc-token", "");
        String sign = Constants.signMD5("YOUR_APP_SECRET", map);
        // tag(this) marks the request with this activity so it can be looked up by that tag later.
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
                        _ResponseVo entity = JsonUtil.getObject(s, _ResponseVo.class);
                        // Only code 0 saves the init values and starts the animation; any other
                        // code shows its msg in the error dialog.
                        if (entity.getCode() == 0) {
                            InitResponeVo initResponeVo = JsonUtil.getObjectFromObject(entity.getData(), InitResponeVo.class);
                            // The preference writes happen before the animation starts, so they
                            // are done before either next activity opens.
                            SPUtils.put(WelcomeActivity.this, "clientKey", initResponeVo.getClientKey());
                            SPUtils.put(WelcomeActivity.this, "clientId", initResponeVo.getClientId());
                            SPUtils.put(WelcomeActivity.this, "liveUrl", initResponeVo.getLiveServerUrl());
                            //开始动画
                            ViewAnimator
                                    .animate(mIvAnim1, mIvAnim2, mTvAnim)
                                    .alpha(0, 1)
                                    .scale(1f, 1f)//先设置放大系数为1
                                    .duration(1000)
                                    .start()
                                    .onStop(new AnimationListener.Stop() {
                                        // onStop runs when the 1000 ms fade of both images and the
                                        // text ends, so navigation waits for the animation.
                                        @Override
                                        public void onStop() {
                                            // A missing or blank loginData (the default is empty)
                                            // opens login; any other stored value opens the main
                                            // screen.
                                            String loginData = (String) SPUtils.get(WelcomeActivity.this, "loginData", "");
                                            if (StringUtils.isBlank(loginData)) {
                                                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                                            } else {
                                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                            }
                                            // Finishing removes the splash, so pressing back on
                                            // the next screen does not return here.
                                            finish();
                                        }
                                    });
                        } else {
                            sweetDialog("初始化失败," + entity.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);
                        // The error dialog is shown first; the base callback is called afterwards.
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }
}
