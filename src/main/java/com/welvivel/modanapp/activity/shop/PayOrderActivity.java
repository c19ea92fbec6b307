/*
 * Lets the user pay for an order passed in the launching intent, using either WeChat or Alipay,
 * after showing the order total. The chosen method is held in payType: onClick sets it to 1 or 2,
 * and the pay button reads it. Both paths first post the order number to a server endpoint. When
 * the response code is 10000, the WeChat path copies the returned fields into a PayReq and sends
 * it through the WeChat API. The Alipay path instead runs the SDK payment on a worker thread and
 * posts the result map to mHandler. An Alipay success status then opens PaySuccActivity with the
 * same order.
 */
package com.welvivel.modanapp.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.OrderVo;
import com.welvivel.modanapp.model.thr_vo.AliPayVo;
import com.welvivel.modanapp.model.thr_vo.WxPayVo;
import com.welvivel.modanapp.utils.AuthResult;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.price_val_tv)
    TextView price_val_tv;
    @Bind(R.id.wx_sel_ib)
    ImageButton wx_sel_ib;
    @Bind(R.id.zfb_sel_ib)
    ImageButton zfb_sel_ib;
    @Bind(R.id.pay_btn)
    Button pay_btn;
    /**
     * Starts at WeChat, so pressing pay without touching either option takes the WeChat path.
     */
    private int payType = 1;//1微信2支付宝

    /**
     * Read from the intent. Its order number is posted to both prepare endpoints, and the whole
     * object is forwarded to PaySuccActivity.
     */
    private OrderVo orderVo;
    /**
     * Set in initData. httpWxPay's success callback calls sendReq on it, so it must exist before
     * that callback runs.
     */
    private IWXAPI api;
    @Override
    protected void initArgs(Intent intent) {
        // The cast assumes the extra is an OrderVo. A missing extra leaves orderVo null, and
        // initView would then throw when it reads the total price.
        orderVo = (OrderVo) intent.getSerializableExtra("orderVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order);
        // Binding has to come before the listener calls below, because the @Bind fields stay null
        // until the binder fills them.
        ButterKnife.bind(this);
        //价格保留两位小数
        DecimalFormat dec_2_point = new DecimalFormat("0.00");
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        wx_sel_ib.setOnClickListener(this);
        zfb_sel_ib.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        // The total price becomes a Float and is formatted with pattern 0.00, which keeps the
        // leading zero and exactly two decimals. For example, 12.5 shows as ¥12.50 and 0.5 as
        // ¥0.50.
        price_val_tv.setText("\u00A5"+dec_2_point.format(Float.valueOf(orderVo.getTotalprice())));
    }

    @Override
    protected void initData() {
        // The same app id is used both to create the API object and to register it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.registerApp("YOUR_WX_APP_ID");

    }

    /**
     * 修改字体
     */
    public void initFont() {
        // The font is reloaded from assets on every call, and createFromAsset throws if the file
        // is not found.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        price_val_tv.setTypeface(fontFace);
        pay_btn.setTypeface(fontFace);
    }

    @Override
    public void onClick(View v) {
        // The click is ignored only when both inherited checks return true; otherwise it falls
        // through to the switch.
        if(isFastClick()&&isLastView(v)){
            return;
        }
        // imgSetting has a listener but no case here, so tapping it has no effect.
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.wx_sel_ib://微信选中
                payType = 1;
                // Swapping both backgrounds keeps exactly one option drawn as selected, matching
                // the value just stored in payType.
                zfb_sel_ib.setBackgroundResource(R.mipmap.pay_unsel);
                wx_sel_ib.setBackgroundResource(R.mipmap.pay_sel);
                break;
            case R.id.zfb_sel_ib://支付宝选中
                payType = 2;
                wx_sel_ib.setBackgroundResource(R.mipmap.pay_unsel);
                zfb_sel_ib.setBackgroundResource(R.mipmap.pay_sel);
                break;
            case R.id.pay_btn://立即支付
                // Any payType other than 1 or 2 would do nothing, but onClick only ever assigns
                // those two values.
                if(payType == 1){
                    httpWxPay();
                }else if(payType == 2){
                    httpAliPay();
                }
                break;
        }
    }
    /**
     * 微信支付
     */
    public void httpWxPay() {
        Map<String, Object> params = new HashMap<>();
        // Only the order number is sent; the fields copied into PayReq below come back in the
        // response data.
        params.put("orderno", orderVo.getOrderno());
        HttpUtils.okPost(PayOrderActivity.this, Constants.URL_WXPAYPARE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response resp) {
                System.out.println("tester::: "+json);
                _ResponseVo _responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                // closeDialog is called before the code check, so it runs on both the success
                // branch and the error branch.
                closeDialog();
                // Only code 10000 moves on to payment. Any other code shows the server's message
                // in an error dialog.
                if (_responseVo.getCode() == 10000) {
                    WxPayVo wxPayVo = JsonUtil.getObjectFromObject(_responseVo.getData(), WxPayVo.class);

                    try {
                        // If reparsing the response throws JSONException, sendReq and the saving
                        // of the order number are both skipped, and the exception is only printed.
                        JSONObject jsons = new JSONObject(json);
                        JSONObject jsonData = jsons.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = wxPayVo.getAppid();
                        request.partnerId = wxPayVo.getPartnerid();
                        request.prepayId = wxPayVo.getPrepayid();
                        request.nonceStr = wxPayVo.getNoncestr();
                        request.timeStamp = wxPayVo.getTimestamp();
                        request.packageValue = wxPayVo.getPackageValue();
                        request.sign = wxPayVo.getSign();
                        request.extData = "app data";
                        api.sendReq(request);
                        // Stores the order number under the key orderVo_orderno once the request
                        // has been handed to the WeChat API. Nothing in this class reads it back.
                        SPUtils.put(PayOrderActivity.this,"orderVo_orderno",orderVo.getOrderno());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response resp, Exception e) {
                // On a network failure, the order and payType stay unchanged, so pressing pay
                // again repeats the same request.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 阿里支付
     */
    public void httpAliPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderno", orderVo.getOrderno());
        HttpUtils.okPost(PayOrderActivity.this, Constants.URL_ALIPAYPREPARE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response resp) {
                System.out.println("tester::: "+json);
                _ResponseVo _responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    AliPayVo aliPayVo = JsonUtil.getObjectFromObject(_responseVo.getData(), AliPayVo.class);
                    // payV2 returns as soon as its thread starts, and the outcome arrives later
                    // through mHandler.
                    payV2(aliPayVo.getOrderString());
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response resp, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * These are the message codes mHandler switches on to tell a payment result apart from an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * The handler is built while the activity is constructed, so it runs on that thread's looper.
     * Results posted from payV2's worker thread are therefore handled where toasts and
     * startActivity can be called.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2; PayResult extracts the status
                    // and result text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastShow("支付成功");

                        // On success the same order is forwarded to PaySuccActivity. This activity
                        // is not finished, so back returns to it.
                        Intent inte = new Intent(PayOrderActivity.this, PaySuccActivity.class);
                        inte.putExtra("orderVo",orderVo);
                        startActivity(inte);
                    } else {
                        // 非9000均提示支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastShow("支付失败");
                        } else {
                            ToastShow("支付失败");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both the success and failure toasts include the auth code.
                        Toast.makeText(PayOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 支付宝 调起支付
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the payment flow ends, which is why it runs here and
                // not on the UI thread. The true argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The result map travels in msg.obj so that PayResult is built on the handler's
                // thread.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread, so every pay press that reaches this point launches its
        // own payment.
        payThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
