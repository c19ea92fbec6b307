/*
 * Shows the payment-success screen for an order passed in the intent and offers two ways onward,
 * both through MainActivity. One button opens MainActivity with the extra nowPage set to 2. The
 * other brings MainActivity forward with CLEAR_TOP and then opens OrderDtlActivity for the same
 * order.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.MainActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.OrderVo;

public class PaySuccActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.pay_succ_iv)
    ImageView pay_succ_iv;
    @Bind(R.id.pay_succ_tv)
    TextView pay_succ_tv;
    @Bind(R.id.pay_tip_one_tv)
    TextView pay_tip_one_tv;
    @Bind(R.id.pay_tip_two_tv)
    TextView pay_tip_two_tv;
    @Bind(R.id.go_pay_btn)
    Button go_pay_btn;
    @Bind(R.id.go_order_btn)
    Button go_order_btn;

    private OrderVo orderVo;
    @Override
    protected void initArgs(Intent intent) {
        // orderVo is only used when opening the order detail, where it is forwarded unchanged.
        orderVo = (OrderVo) intent.getSerializableExtra("orderVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_succ);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        go_pay_btn.setOnClickListener(this);
        go_order_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 修改字体
     */
    public void initFont() {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        pay_succ_tv.setTypeface(fontFace);
        pay_tip_one_tv.setTypeface(fontFace);
        pay_tip_two_tv.setTypeface(fontFace);
        go_pay_btn.setTypeface(fontFace);
        go_order_btn.setTypeface(fontFace);
    }

    @Override
    public void onClick(View v) {
        // Unlike PayOrderActivity, there is no repeated-tap check. imgSetting has a listener but
        // no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.go_pay_btn://前往支付
                Intent intent = new Intent(PaySuccActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra nowPage is set to 2 on an intent that also carries NEW_TASK.
                intent.putExtra("nowPage",2);
                startActivity(intent);

                break;
            case R.id.go_order_btn://前往订单
                Intent intent_ma = new Intent(PaySuccActivity.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP finishes the activities above
                // it before the detail screen is started.
                intent_ma.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent intent_ac = new Intent(PaySuccActivity.this, OrderDtlActivity.class);
                intent_ac.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_ac.putExtra("orderVo", orderVo);
                // MainActivity is started first so that OrderDtlActivity, started next, lands on
                // top of it.
                startActivity(intent_ma);
                startActivity(intent_ac);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
