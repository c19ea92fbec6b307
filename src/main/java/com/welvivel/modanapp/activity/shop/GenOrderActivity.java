/*
 * Shows the checkout step for a single goods item. It reads the item, device name and quantity
 * from the launching Intent, fills in the price lines, and loads the user's delivery addresses
 * from the server to pick the one marked as default. Address choices made on other screens arrive
 * as ReceAddrVo events on the EventBus, which this class registers for in initView and unregisters
 * from in onDestroy. The submit button posts the address id, quantity and spec id to create an
 * order; on success it passes the returned order to PayOrderActivity and closes this screen.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welvivel.modanapp.model.request.GoodsVo;
import com.welvivel.modanapp.model.response.OrderVo;
import com.welvivel.modanapp.model.response.ReceAddrVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 功能：生成订单
 */
public class GenOrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    @Bind(R.id.loc_iv)
    ImageView loc_iv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.addr_tv)
    TextView addr_tv;
    @Bind(R.id.addr_dtl_tv)
    TextView addr_dtl_tv;
    @Bind(R.id.user_cl)
    ConstraintLayout user_cl;
    @Bind(R.id.no_loc_iv)
    ImageView no_loc_iv;
    @Bind(R.id.no_loc_tv)
    TextView no_loc_tv;
    @Bind(R.id.no_loc_cl)
    ConstraintLayout no_loc_cl;
    @Bind(R.id.loc_rl)
    RelativeLayout loc_rl;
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
    @Bind(R.id.dev_cl)
    ConstraintLayout dev_cl;
    @Bind(R.id.ps_til_tv)
    TextView ps_til_tv;
    @Bind(R.id.ps_et_tv)
    EditText ps_et_tv;
    @Bind(R.id.ps_cl)
    RelativeLayout ps_cl;
    @Bind(R.id.dj_til_tv)
    TextView dj_til_tv;
    @Bind(R.id.dj_val_tv)
    TextView dj_val_tv;
    @Bind(R.id.line_one)
    View line_one;
    @Bind(R.id.yf_til_tv)
    TextView yf_til_tv;
    @Bind(R.id.yf_val_tv)
    TextView yf_val_tv;
    @Bind(R.id.line_two)
    View line_two;
    @Bind(R.id.tol_price_til_tv)
    TextView tol_price_til_tv;
    @Bind(R.id.tol_price_val_tv)
    TextView tol_price_val_tv;
    @Bind(R.id.goods_price_cl)
    ConstraintLayout goods_price_cl;
    @Bind(R.id.order_comit_btn)
    Button order_comit_btn;
    @Bind(R.id.order_tol_pri_tv)
    TextView order_tol_pri_tv;
    @Bind(R.id.order_yf_tv)
    TextView order_yf_tv;
    @Bind(R.id.order_cl)
    ConstraintLayout order_cl;

    //地址类
    private ReceAddrVo addrVo;
    /**
     * Goods item taken from the "goodsVo" extra; setData and httpGenorder dereference it for
     * price, spec, content and image.
     */
    private GoodsVo goodsVo;
    private String deviceName;

    /**
     * Overwritten in initArgs before setData or httpGenorder reads it.
     */
    private int buyNum = 0;

    /**
     * Receives addresses posted on the EventBus. ThreadMode.MAIN delivers them on the UI thread,
     * so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceAddr(ReceAddrVo vo) {
        // An aid of 0 does not name a concrete address, so the list is fetched again and the
        // default is chosen anew instead of showing this event's data.
        if (vo.getAid() == 0) {
            httpAddrlist();
        } else {
            // Stores the address so a later submit sends its aid, then swaps the empty prompt for
            // the filled address card.
            addrVo = vo;
            //设置地址
            setAddr();
            no_loc_cl.setVisibility(View.GONE);
            user_cl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initArgs(Intent intent) {
        goodsVo = (GoodsVo) intent.getSerializableExtra("goodsVo");
        deviceName = intent.getStringExtra("deviceName");
        // Falls back to 1 when the extra is absent, so a missing count still prices one item.
        buyNum = intent.getIntExtra("buyNum", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be in place before ButterKnife.bind looks up the ids. Registering
        // afterwards means no event can reach getReceAddr before the fields are bound.
        setContentView(R.layout.activity_gen_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        no_loc_cl.setOnClickListener(this);
        user_cl.setOnClickListener(this);
        order_comit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click first goes through isFastClick; when it returns true the click is dropped
        // before any case runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.no_loc_cl:
                // Both address screens are reached from here; getReceAddr is the path by which an
                // address chosen there comes back to this screen.
                startActivity(new Intent(GenOrderActivity.this, ReceAddrAddActivity.class));
                break;
            case R.id.user_cl:
                startActivity(new Intent(GenOrderActivity.this, SelAddrListActivity.class));
                break;
            case R.id.order_comit_btn:
                httpGenorder();
                break;

        }
    }

    /**
     * Applies one typeface loaded from assets to every text view and the button; createFromAsset
     * throws if "fonts/PINGFANG MEDIUM.TTF" is not in assets.
     */
    public void initFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG MEDIUM.TTF");
        tvTitle.setTypeface(typeface);
        name_tv.setTypeface(typeface);
        phone_tv.setTypeface(typeface);
        addr_tv.setTypeface(typeface);
        addr_dtl_tv.setTypeface(typeface);
        no_loc_tv.setTypeface(typeface);
        dev_name_tv.setTypeface(typeface);
        rule_tv.setTypeface(typeface);
        sale_tv.setTypeface(typeface);
        num_tv.setTypeface(typeface);
        ps_til_tv.setTypeface(typeface);
        ps_et_tv.setTypeface(typeface);
        dj_til_tv.setTypeface(typeface);
        dj_val_tv.setTypeface(typeface);
        yf_til_tv.setTypeface(typeface);
        yf_val_tv.setTypeface(typeface);
        tol_price_til_tv.setTypeface(typeface);
        tol_price_val_tv.setTypeface(typeface);
        order_comit_btn.setTypeface(typeface);
        order_tol_pri_tv.setTypeface(typeface);
        order_yf_tv.setTypeface(typeface);
    }

    /**
     * Relies on goodsVo, deviceName and buyNum from initArgs and on the views bound in initView,
     * so it must run after both. The address request is asynchronous, so setData fills the price
     * lines before the address card is resolved.
     */
    @Override
    protected void initData() {
        httpAddrlist();
        setData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further address events from reaching this
        // activity's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void httpAddrlist() {
        final List<ReceAddrVo> addrList = new ArrayList<>();
        HttpUtils.okPost(this, Constants.URL_ADDRLIST, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // 10000 is the success code checked here; any other code shows the server's
                // message in an error dialog.
                if (vo.getCode() == 10000) {
                    addrList.clear();
                    addrList.addAll(JsonUtil.jsonToArrayList(vo.getData(), ReceAddrVo.class));
                    // An empty list shows the add-address prompt and hides the address card.
                    if (addrList.size() == 0) {
                        no_loc_cl.setVisibility(View.VISIBLE);
                        user_cl.setVisibility(View.GONE);
                    } else {
                        no_loc_cl.setVisibility(View.GONE);
                        user_cl.setVisibility(View.VISIBLE);
                        //判断默认地址
                        for (ReceAddrVo addrVo : addrList) {
                            // Entries with a blank isdefault are skipped. The loop does not stop
                            // at the first "1", so when several entries are marked as default, the
                            // last one ends up in addrVo and on screen.
                            String isdefault = addrVo.getIsdefault();
                            if (StringUtils.isBlank(isdefault)) continue;
                            if (isdefault.equals("1")) {
                                // Qualified with GenOrderActivity.this because the loop variable
                                // shadows the field of the same name.
                                GenOrderActivity.this.addrVo = addrVo;
                                //设置地址信息
                                setAddr();
                            }
                        }
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 生成订单
     */
    private void httpGenorder() {
        //校验地址
        if (addrVo == null) {
            // Creating an order needs an address id, so without one the user only gets a toast and
            // no request is sent.
            ToastShow("请添加收货地址");
            return;
        }
        // aid is the selected address, amount the quantity from the Intent, and gsid the spec id
        // of the goods item.
        HashMap<String, Object> params = new HashMap<>();
        params.put("aid", addrVo.getAid());
        params.put("amount", buyNum);
        params.put("gsid", goodsVo.getSpecid());
        HttpUtils.okPost(this, Constants.URL_GENORDER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    // The data part is parsed into an OrderVo and passed on as an Intent extra to
                    // the payment screen.
                    OrderVo orderVo = JsonUtil.getObjectFromObject(vo.getData(), OrderVo.class);
                    Intent intent = new Intent(GenOrderActivity.this, PayOrderActivity.class);
                    intent.putExtra("orderVo", orderVo);
                    startActivity(intent);
                    // Finishing after starting the payment screen means going back from payment
                    // does not return to this already submitted checkout.
                    finish();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /**
     * Fills the address card from addrVo, which callers set just before this call. The address
     * line is the merged region name followed directly by the street part, with no separator.
     */
    public void setAddr() {
        name_tv.setText(addrVo.getLinkman());
        phone_tv.setText(addrVo.getLinkmobile());
        addr_tv.setText(addrVo.getMergername() + addrVo.getLinkaddr());
    }

    public void setData() {
        //计算应付金额
        float price = Float.valueOf(goodsVo.getFinalprice());
        // For example, a finalprice of "12.5" and a buyNum of 3 give 37.5, shown as "37.50".
        // Float.valueOf throws NumberFormatException when finalprice is not numeric.
        float total = price * buyNum;
        // The "0.00" pattern always prints two decimals and at least one integer digit, so 0.5
        // becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        dev_name_tv.setText(deviceName);
        rule_tv.setText("规格: " + goodsVo.getContent());
        // The unit price gets a "¥" prefix; dj_val_tv below shows the quantity total without one,
        // while tol_price_val_tv and order_tol_pri_tv add it.
        sale_tv.setText("¥" + decimalFormat.format(Float.valueOf(goodsVo.getFinalprice())));
        num_tv.setText("×" + buyNum);
        dj_val_tv.setText(String.valueOf(decimalFormat.format(total)));
        // Shipping is shown as zero in both places and is not added to total.
        yf_val_tv.setText("+¥0.00");
        tol_price_val_tv.setText("¥" + decimalFormat.format(total));
        order_tol_pri_tv.setText("总金额 ¥" + decimalFormat.format(total));
        order_yf_tv.setText("(运费 ¥0.00" + ")");

        // The image is loaded with the application context, so the request is not tied to this
        // activity's lifecycle. The custom target puts the image into dev_iv's background instead
        // of its image content.
        Glide.with(BaseApplication.getContext()).load(goodsVo.getImgurl()).into(new ViewTarget<View, GlideDrawable>(dev_iv) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                dev_iv.setBackground(resource.getCurrent());
            }
        });
    }
}
