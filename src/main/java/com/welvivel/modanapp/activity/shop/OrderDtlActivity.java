/*
 * Shows the details of one shop order and lets the user act on it according to its status. The
 * order arrives as a serialized OrderVo in the launching intent, and it is used only for its order
 * number. With that number, httpOrderDtl posts to the order-info endpoint and replaces `orderVo`
 * with the server's copy. setData then fills the labels and initBtn then wires the buttons, in
 * that order. Cancel, confirm and delete each post the same order number and close the screen on
 * success. onNewIntent replays the whole setup sequence for a newly delivered order.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.OrderVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The view fields stay package-private so the ButterKnife binder in this package can assign them.
 */
public class OrderDtlActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.btn_cl)
    ConstraintLayout btn_cl;
    @Bind(R.id.dfk_fk_btn)
    Button dfk_fk_btn;
    @Bind(R.id.dfk_qxfk_btn)
    Button dfk_qxfk_btn;
    @Bind(R.id.dsh_qrsh_btn)
    Button dsh_qrsh_btn;
    @Bind(R.id.yqx_sc_btn)
    Button yqx_sc_btn;
    @Bind(R.id.yqr_sc_btn)
    Button yqr_sc_btn;
    @Bind(R.id.status_tv)
    TextView status_tv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.addr_tv)
    TextView addr_tv;
    @Bind(R.id.addr_dtl_tv)
    TextView addr_dtl_tv;
    @Bind(R.id.kd_cl)
    ConstraintLayout kd_cl;
    @Bind(R.id.kd_til_tv)
    TextView kd_til_tv;
    @Bind(R.id.kd_num_tv)
    TextView kd_num_tv;
    @Bind(R.id.dev_iv)
    ImageView dev_iv;
    @Bind(R.id.dev_name_tv)
    TextView dev_name_tv;
    @Bind(R.id.rule_tv)
    TextView rule_tv;
    @Bind(R.id.sale_tv)
    TextView sale_tv;
    @Bind(R.id.num_tv)
    TextView num_tv;
    @Bind(R.id.dev_price_val_tv)
    TextView dev_price_val_tv;
    @Bind(R.id.yf_val_tv)
    TextView yf_val_tv;
    @Bind(R.id.total_price_tv)
    TextView total_price_tv;
    @Bind(R.id.total_til_tv)
    TextView total_til_tv;
    @Bind(R.id.info_order_no_tv)
    TextView info_order_no_tv;
    @Bind(R.id.info_kd_no_tv)
    TextView info_kd_no_tv;
    @Bind(R.id.info_create_time_tv)
    TextView info_create_time_tv;
    @Bind(R.id.info_fk_time_tv)
    TextView info_fk_time_tv;
    @Bind(R.id.info_fh_time_tv)
    TextView info_fh_time_tv;
    @Bind(R.id.info_cj_time_tv)
    TextView info_cj_time_tv;

    /**
     * The pattern "0.00" always gives at least one integer digit and exactly two decimals. For
     * example, 0.5 becomes "0.50" and 12 becomes "12.00".
     */
    DecimalFormat format;
    /**
     * This field holds the intent's copy of the order until httpOrderDtl succeeds, then the
     * server's copy. The click listeners read the field when they fire, so they always use the
     * latest copy.
     */
    private OrderVo orderVo;

    @Override
    protected void initArgs(Intent intent) {
        // The intent extra must hold an OrderVo under the key "orderVo". If it is absent, orderVo
        // is null and httpOrderDtl fails on getOrderno().
        orderVo= (OrderVo) intent.getSerializableExtra("orderVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks up every
        // field's view in this layout.
        setContentView(R.layout.activity_order_dtl);
        ButterKnife.bind(this);
        // initView runs again from onNewIntent
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // setData needs `format`, so initView has to run before initData. onNewIntent keeps that
        // order.
        format = new DecimalFormat("0.00");
        // imgSetting also gets this listener, but onClick has no case for it.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
    }

    public void initFont(){
        // createFromAsset throws if either font file is missing from assets. Only status_tv gets
        // the bold face; every other label gets the medium one.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG BOLD.TTF");
        status_tv.setTypeface(boldTypeface);
        name_tv.setTypeface(typeface);
        phone_tv.setTypeface(typeface);
        addr_tv.setTypeface(typeface);
        addr_dtl_tv.setTypeface(typeface);
        kd_til_tv.setTypeface(typeface);
        kd_num_tv.setTypeface(typeface);
        dev_name_tv.setTypeface(typeface);
        rule_tv.setTypeface(typeface);
        sale_tv.setTypeface(typeface);
        num_tv.setTypeface(typeface);
        dev_price_val_tv.setTypeface(typeface);
        yf_val_tv.setTypeface(typeface);
        total_price_tv.setTypeface(typeface);
        total_til_tv.setTypeface(typeface);

        info_order_no_tv.setTypeface(typeface);
        info_kd_no_tv.setTypeface(typeface);
        info_create_time_tv.setTypeface(typeface);
        info_fk_time_tv.setTypeface(typeface);
        info_fh_time_tv.setTypeface(typeface);
        info_cj_time_tv.setTypeface(typeface);

    }
    @Override
    protected void initData() {
        // The screen is filled only when the details request succeeds. Until then the labels keep
        // whatever the layout defines.
        httpOrderDtl();
    }

    /**
     * Runs after setData with the server's status. Each case sets the status label and makes that
     * status's buttons visible. Only case "1" hides the button container. A status outside 0, 1,
     * 2, 8 and 9 leaves the label and buttons as they were.
     */
    public void initBtn(){
        switch (orderVo.getStatus()){
            case "0":
                status_tv.setText("待付款");
                dfk_fk_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDtlActivity.this,PayOrderActivity.class);
                        // Passes the server's copy of the order on to the payment screen.
                        intent.putExtra("orderVo",orderVo);
                        startActivity(intent);
                    }
                });
                dfk_qxfk_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // httpCancel itself closes this screen on success, so no refresh follows
                        // it.
                        httpCancel();
                    }
                });

                dfk_fk_btn.setVisibility(View.VISIBLE);
                dfk_qxfk_btn.setVisibility(View.VISIBLE);
                btn_cl.setVisibility(View.VISIBLE);
                break;
            case "1":
                status_tv.setText("待发货");
                btn_cl.setVisibility(View.GONE);
                break;
            case "2":
                status_tv.setText("待收货");
                dsh_qrsh_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        httpConfirm();
                    }
                });
                dsh_qrsh_btn.setVisibility(View.VISIBLE);
                btn_cl.setVisibility(View.VISIBLE);
                break;
            case "8":
                status_tv.setText("已取消");
                yqx_sc_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelled ("8") and completed ("9") orders both lead to the same delete
                        // request.
                        httpRmorder();
                    }
                });
                yqx_sc_btn.setVisibility(View.VISIBLE);
                btn_cl.setVisibility(View.VISIBLE);
                break;
            case "9":
                status_tv.setText("已完成");
                yqr_sc_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        httpRmorder();
                    }
                });
                yqr_sc_btn.setVisibility(View.VISIBLE);
                btn_cl.setVisibility(View.VISIBLE);
                break;
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes through the same three steps as a fresh start. initView re-inflates
        // the layout and rebinds the views, so setData and initBtn then work on new views. The
        // bundle passed to initView is the intent's extras, which initView does not read.
        initArgs(intent);
        initView(intent.getExtras());
        initData();
    }

    /**
     * 获取订单详情
     */
    public void httpOrderDtl(){
        Map<String,Object> params = new HashMap<>();
        // The only parameter sent is the order number, taken from the current orderVo.
        params.put("orderno",orderVo.getOrderno());

        HttpUtils.okPost(this, Constants.URL_ORDERINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog::: "+result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                // closeDialog runs before the code check, so it happens on both success and
                // server-side failure. onError does not call it.
                closeDialog();
                // A response code of 10000 is treated as success. Any other code shows the
                // server's own message in an error dialog.
                if (vo.getCode()==10000){
                     // Replacing orderVo before setData and initBtn means both read the server's
                     // data, not the intent's.
                     orderVo = JsonUtil.getObjectFromObject(vo.getData(),OrderVo.class);
                     setData();
                     initBtn();
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    public void setData(){
        name_tv.setText(orderVo.getLinkman());
        phone_tv.setText(orderVo.getLinkmobile());
        // This is plain string concatenation, so a null part is shown as the text "null".
        addr_tv.setText(orderVo.getMergername()+orderVo.getLinkaddr());
        addr_dtl_tv.setText(orderVo.getLinkarea());
        kd_til_tv.setText(orderVo.getExpcompany());
        kd_num_tv.setText("运单号: "+orderVo.getExpno());
        // The tracking block is shown only when an express number exists. It is hidden both ways,
        // so a reload can hide it again.
        if (!StringUtils.isBlank(orderVo.getExpno()))
            kd_cl.setVisibility(View.VISIBLE);
        else
            kd_cl.setVisibility(View.GONE);
        dev_name_tv.setText(orderVo.getGoodsnm());
        rule_tv.setText("规格: "+orderVo.getGsnm());
        // Float.valueOf throws on a null or non-numeric price. For example, "12.5" is formatted
        // through `format` and shown as "¥12.50".
        sale_tv.setText("¥"+format.format(Float.valueOf(orderVo.getOneprice())));
        num_tv.setText("×"+orderVo.getAmount());
        dev_price_val_tv.setText("¥"+format.format(Float.valueOf(orderVo.getOrderprice())));
        yf_val_tv.setText("¥"+format.format(Float.valueOf(orderVo.getFreight())));
        total_price_tv.setText("¥"+format.format(Float.valueOf(orderVo.getTotalprice())));

        // A blank order number hides this line. No branch here makes it visible again.
        if (!StringUtils.isBlank(orderVo.getOrderno()))
        info_order_no_tv.setText("订单编号: "+orderVo.getOrderno());
        else
            info_order_no_tv.setVisibility(View.GONE);

        if (!StringUtils.isBlank(orderVo.getExpno())){
            info_kd_no_tv.setText("快递编号: "+orderVo.getExpno());
            info_kd_no_tv.setVisibility(View.VISIBLE);
        }
        else
            info_kd_no_tv.setVisibility(View.GONE);

        // The four time labels get text only when their date is non-blank. Whether they are shown
        // is decided after this by the status.
        if (!StringUtils.isBlank(orderVo.getCreate_date()))
        info_create_time_tv.setText("下单时间: "+orderVo.getCreate_date());

        if (!StringUtils.isBlank(orderVo.getPaydate()))
        info_fk_time_tv.setText("付款时间: "+orderVo.getPaydate());

        if (!StringUtils.isBlank(orderVo.getSenddate()))
        info_fh_time_tv.setText("发货时间: "+orderVo.getSenddate());

        if (!StringUtils.isBlank(orderVo.getCompletedate()))
        info_cj_time_tv.setText("成交时间: "+orderVo.getCompletedate());

        // All four time lines are hidden first, and then the switch shows only those the status
        // allows. For example, status "2" shows the create, pay and ship times, and "9" also shows
        // the completion time. This also stops a reload from keeping lines from an earlier status.
        info_create_time_tv.setVisibility(View.GONE);
        info_fk_time_tv.setVisibility(View.GONE);
        info_fh_time_tv.setVisibility(View.GONE);
        info_cj_time_tv.setVisibility(View.GONE);

        switch (orderVo.getStatus()){
            case "0":
                info_create_time_tv.setVisibility(View.VISIBLE);
                break;
            case "1":
                info_create_time_tv.setVisibility(View.VISIBLE);
                info_fk_time_tv.setVisibility(View.VISIBLE);
                break;
            case "2":
                info_create_time_tv.setVisibility(View.VISIBLE);
                info_fk_time_tv.setVisibility(View.VISIBLE);
                info_fh_time_tv.setVisibility(View.VISIBLE);
                break;
            case "8":
                info_create_time_tv.setVisibility(View.VISIBLE);
                break;
            case "9":
                info_create_time_tv.setVisibility(View.VISIBLE);
                info_fk_time_tv.setVisibility(View.VISIBLE);
                info_fh_time_tv.setVisibility(View.VISIBLE);
                info_cj_time_tv.setVisibility(View.VISIBLE);
                break;
        }

        // the product image is set as the view's background
        Glide.with(BaseApplication.getContext()).load(orderVo.getImgurl())
                .into(new ViewTarget<View, GlideDrawable>(dev_iv) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // getCurrent() returns the drawable as it currently stands, and that is
                        // what gets set as the background.
                        dev_iv.setBackground(resource.getCurrent());
                    }
                });
    }

    /**
     * 删除订单 （已取消，已完成）
     */
    public void httpRmorder(){
        Map<String,Object> params = new HashMap<>();
        params.put("orderno",orderVo.getOrderno());

        // On success, the server's message is shown as a toast and the screen closes. A failure
        // keeps the screen open behind an error dialog.
        HttpUtils.okPost(this, Constants.URL_RMORDER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog::: "+result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode()==10000){
                    ToastShow(vo.getMsg());
                    finish();
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }
    /**
     * 取消订单 （待支付）
     */
    public void httpCancel(){
        Map<String,Object> params = new HashMap<>();
        params.put("orderno",orderVo.getOrderno());

        // This follows the same success and failure handling as httpRmorder, but posts to the
        // cancel endpoint.
        HttpUtils.okPost(this, Constants.URL_CANCEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog::: "+result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode()==10000){
                    ToastShow(vo.getMsg());
                    finish();
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }
    /**
     * 确认收货 （待收货）
     */
    public void httpConfirm(){
        Map<String,Object> params = new HashMap<>();
        params.put("orderno",orderVo.getOrderno());

        HttpUtils.okPost(this, Constants.URL_CONFIRM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("devlog::: "+result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode()==10000){
                    // The order is posted on the default EventBus before finish, so other
                    // registered OrderVo subscribers receive it. This class subscribes only to
                    // MqttMessage.
                    EventBus.getDefault().post(orderVo);
                    ToastShow(vo.getMsg());
                    finish();
                }else {
                    sweetDialog(vo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // This matches the conditional register in initView. Only one registration exists however
        // many times initView has run.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage message) {
    }
}
