/*
 * Shows a shop web page inside a WebView and, on any page whose URL contains "goodsdetail", offers
 * a buy button. That button posts the goods id to the spec-list endpoint, fills a grid of specs
 * and opens an in-page panel for choosing a spec and a quantity. The panel's confirm button starts
 * GenOrderActivity with the chosen spec, the page title and the quantity. btmVis stores gid from
 * the current URL before the buy button can be pressed. setSelGuiGe sets finLim and buyNum, which
 * the plus and minus buttons then keep within range. Header icons and the host activity's bottom
 * bar follow the WebView's back history.
 */
package com.welvivel.modanapp.activity.shop;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.ShopGuigeAdapter;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.request.GoodsVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.widget.GridTwoColmDecor;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * The fragment is its own click listener; onClick dispatches on the clicked view's id for the
 * header icons, the buy buttons, the quantity buttons and the panel views.
 */
public class ShopFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imghome)
    ImageView imghome;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ly_head)
    RelativeLayout ly_head;

    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.web_pro)
    ProgressBar web_pro;
    @Bind(R.id.bom_btn)
    Button bom_btn;

    @Bind(R.id.dia_dtl_top_rl) //dialog的title rl
            RelativeLayout dia_dtl_top_rl;
    @Bind(R.id.dia_dtl_top_cl) //dialog的title cl
            ConstraintLayout dia_dtl_top_cl;
    @Bind(R.id.dev_iv)
    ImageView dev_iv;
    @Bind(R.id.dev_price_tv)
    TextView dev_price_tv;
    @Bind(R.id.kc_tv)
    TextView kc_tv;
    @Bind(R.id.rule_tv)
    TextView rule_tv;
    @Bind(R.id.dev_cha_ib)
    ImageButton dev_cha_ib;
    @Bind(R.id.dev_line)
    View dev_line;
    @Bind(R.id.guige_tv)
    TextView guige_tv;
    @Bind(R.id.guige_rv)
    RecyclerView guige_rv;
    @Bind(R.id.dev_line2)
    View dev_line2;
    @Bind(R.id.add_btn)
    Button add_btn;
    @Bind(R.id.nub_val_tv)
    TextView nub_val_tv;
    @Bind(R.id.reduce_btn)
    Button reduce_btn;
    @Bind(R.id.nub_til_tv)
    TextView nub_til_tv;
    @Bind(R.id.dia_dtl_rl)
    RelativeLayout dia_dtl_rl;
    @Bind(R.id.dia_bom_btn)
    Button dia_bom_btn;
    @Bind(R.id.guige_sv)
    ScrollView guige_sv;
    @Bind(R.id.dia_dtl_out_rl)
    RelativeLayout dia_dtl_out_rl;

    /**
     * Taken from the "url" argument, loaded once in initData and compared against the current URL
     * in shouldOverrideUrlLoading.
     */
    private String baseurl;// 当前链接
    private WebViewClient webViewClient;
    /**
     * Spec list for the current goods, refilled in place on each successful fetch; the adapter is
     * built on this same list object, and selInd indexes into it.
     */
    private List<GoodsVo> data;
    private ShopGuigeAdapter adapter;
    private String title;

    /**
     * Example: maxlimit 5 and stock 3 give 3, so the plus button is disabled once buyNum reaches
     * 3.
     */
    private int finLim = 0; // 取goodsVo的Stock和maxLimit的最小的
    private int buyNum = 1; //購買的數量    (初始為1)

    LinearLayout mLLBottom;
    /**
     * Text after the first "=" of a goodsdetail URL, set by btmVis and sent as the "gid" parameter
     * in httpDevDtl.
     */
    private String gid;

    /**
     * Index of the chosen spec in data; reset to 0 after each fetch and changed by taps on a
     * spec's guige_btn.
     */
    private int selInd = 0;

    private boolean isMain = false;   // 當前是否顯示為主界面

    /**
     * Static, so its value is shared by every instance; it is read only in onPageFinished, where
     * false keeps the bottom bar from being hidden.
     */
    public static boolean isShopFrag = true;

    @Override
    protected void initArgs(Bundle bundle) {
        // isMain defaults to false when the argument is absent, which leaves the back icon visible
        // on the first page.
        baseurl = bundle.getString("url");
        isMain = bundle.getBoolean("isMain", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_shop);
        ButterKnife.bind(this, mView);
        // Two fixed decimals for the price shown in setSelGuiGe.
        df = new DecimalFormat("0.00");
        // Looked up in the host activity rather than in this fragment's layout; setMllBottomVis
        // checks it for null before use.
        mLLBottom = (LinearLayout) getActivity().findViewById(R.id.mLLBottom);
        imgBack.setOnClickListener(this);
        imghome.setOnClickListener(this);
        dev_cha_ib.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        reduce_btn.setOnClickListener(this);
        bom_btn.setOnClickListener(this);
        dia_bom_btn.setOnClickListener(this);

        dia_dtl_out_rl.setOnClickListener(this);
        dia_dtl_rl.setOnClickListener(this);

        // Alpha is on a 0 to 255 scale, so 100 leaves the panel's outer background partly
        // transparent over the page.
        dia_dtl_out_rl.getBackground().setAlpha(100);

        // Spec buttons are laid out in a three-column grid, with the x20 dimension used for both
        // spacing values of the decoration.
        guige_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int space = getResources().getDimensionPixelSize(R.dimen.x20);
        guige_rv.addItemDecoration(new GridTwoColmDecor(2, space, space));

        if (isMain) {
            imgBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // 快速点击检查
        if (isFastClick())
            if (isLastView(v))
                return;
        switch (v.getId()) {
            case R.id.imgBack:
                goBack();
                break;
            case R.id.imghome:
                // Pops the whole history back to the first page, then restores the first-page
                // state: no home icon, bottom bar visible and the buy button hidden.
                while (webView.canGoBack()) {
                    webView.goBack();
                }
                if (isMain) {
                    imgBack.setVisibility(View.INVISIBLE);
                }
                imghome.setVisibility(View.INVISIBLE);
                setMllBottomVis(View.VISIBLE);
                bom_btn.setVisibility(View.GONE);
                break;
            case R.id.bom_btn:
                // 1- 隱藏bom _btn
                // 2- 顯示 下拉區域
                // 3- 顯示 中间区域
                httpDevDtl();
                break;
            case R.id.dev_cha_ib:
                bom_btn.setVisibility(View.VISIBLE);
                dia_dtl_out_rl.setVisibility(View.GONE);
                dia_dtl_rl.setVisibility(View.GONE);
                break;
            // With finLim 3, taps take buyNum from 1 to 2 and then to 3, and at 3 this button is
            // disabled; any tap also re-enables minus.
            case R.id.add_btn:       //    +
                reduce_btn.setEnabled(true);
                reduce_btn.setBackgroundResource(R.drawable.buy_dev_dia_reduce_sel);
                buyNum++;
                nub_val_tv.setText(String.valueOf(buyNum));
                if (buyNum >= finLim) {
                    add_btn.setEnabled(false);
                    add_btn.setBackgroundResource(R.drawable.buy_dev_dia_add_bg);
                }
                break;
            // Mirrors plus: any tap re-enables plus, and minus is disabled once buyNum falls back
            // to 1.
            case R.id.reduce_btn:       //  -
                add_btn.setEnabled(true);
                add_btn.setBackgroundResource(R.drawable.buy_dev_dia_add_sel);
                buyNum--;
                nub_val_tv.setText(String.valueOf(buyNum));
                if (buyNum == 1) {
                    reduce_btn.setEnabled(false);
                    reduce_btn.setBackgroundResource(R.drawable.buy_dev_dia_reduce_bg);
                }
                break;
            // data.get(selInd) is reached only through this panel button, and the panel opens only
            // after a fetch that left data non-empty.
            case R.id.dia_bom_btn:
                bom_btn.setVisibility(View.VISIBLE);
                dia_dtl_out_rl.setVisibility(View.GONE);
                dia_dtl_rl.setVisibility(View.GONE);

                Intent intent = new Intent(getActivity(), GenOrderActivity.class);
                intent.putExtra("goodsVo", data.get(selInd));
                intent.putExtra("deviceName", webView.getTitle()); // 当前加载处的Title传过去
                intent.putExtra("buyNum", buyNum);
                startActivity(intent);
                break;
            case R.id.dia_dtl_out_rl:
                bom_btn.setVisibility(View.VISIBLE);
                dia_dtl_out_rl.setVisibility(View.GONE);
                dia_dtl_rl.setVisibility(View.GONE);
                break;
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * With no history left, the host activity is finished; otherwise one page is popped. History
     * is then checked again to set the header icons and the bottom bar, and btmVis updates the buy
     * button for the URL now shown.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
        // 动态显示 返回、主页 图标 以及 底部tab
        if (webView.canGoBack()) {
            imgBack.setVisibility(View.VISIBLE);
            imghome.setVisibility(View.VISIBLE);
            setMllBottomVis(View.GONE);
        } else {
            if (isMain) {
                imgBack.setVisibility(View.INVISIBLE);
            }
            imghome.setVisibility(View.INVISIBLE);
            setMllBottomVis(View.VISIBLE);
        }
        btmVis();
    }

    /**
     * setMixedContentMode exists from API 21, hence the TargetApi annotation on this method.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        data = new ArrayList<>();
        bom_btn.setText("立即购买");
        //Android 5.0+ 网页不加载混合的Http内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // stays inside the fragment; the icons are shown once the current URL differs from
                // baseurl.
                view.loadUrl(url);
                if (!webView.getUrl().equals(baseurl)) {
                    imgBack.setVisibility(View.VISIBLE);
                    imghome.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished load, so the buy button and gid always match the page
                // just shown.
                btmVis();
                String titleStr = view.getTitle();
                if (!StringUtils.isBlank(titleStr)) {
                    tvTitle.setText(titleStr);
                }
                // 根据是否能后退来显示 底部选项卡
                if (webView.canGoBack()) {//判断能不能后退
                    // With history present the bottom bar is hidden only while isShopFrag is true;
                    // with no history it is always shown.
                    if (isShopFrag) {
                        setMllBottomVis(View.GONE);
                    }
                } else {
                    setMllBottomVis(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        };
        // 加载主界面网页
        setWebData(baseurl, webView, null, webViewClient, web_pro);
    }

    //在含 goodsdetail 的路径下 底栏显示 bom_btn否则隐藏
    public void btmVis() {
        // Example: a URL ending in "goodsdetail?id=42" makes gid "42", because everything after
        // the first "=" is taken.
        if (webView.getUrl().contains("goodsdetail")) {
            String url = webView.getUrl();
            int idx = url.indexOf("=");
            gid = url.substring(idx + 1);
            bom_btn.setVisibility(View.VISIBLE);
        } else {
            // Leaving a detail page also closes the spec panel, so it cannot stay open over
            // another page.
            bom_btn.setVisibility(View.GONE);
            dia_dtl_out_rl.setVisibility(View.GONE);
            dia_dtl_rl.setVisibility(View.GONE);
        }
    }

    private void httpDevDtl() {
        // A progress dialog is shown first; closeDialog is called only on the success path before
        // the list is refilled, and the other paths show an error dialog instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        HttpUtils.okPost(getActivity(), Constants.URL_SPECLIST, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                // Only code 10000 counts as success; for any other code the server's message is
                // shown.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // Clearing and refilling keeps the same list instance that setSelGuiGe and the
                    // confirm button read.
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(vo.getData(), GoodsVo.class));
                    if (data.isEmpty()) {
                        sweetDialog("暂无商品规格", SweetAlertDialog.ERROR_TYPE, true);
                        return;
                    }
                    // A new adapter is built on every successful fetch, and the first spec is
                    // selected before the panel is shown.
                    adapter = new ShopGuigeAdapter(data);
                    guige_rv.setAdapter(adapter);
                    selInd = 0;
                    setSelGuiGe();
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            // Only taps on a spec's guige_btn change the selection;
                            // notifyDataSetChanged redraws the items with their new isdefault
                            // flags.
                            if (view.getId() == R.id.guige_btn) {
                                selInd = i;
                                setSelGuiGe();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // The buy button is hidden while the panel is open; closing the panel shows it
                    // again.
                    bom_btn.setVisibility(View.GONE);
                    dia_dtl_out_rl.setVisibility(View.VISIBLE);
                    dia_dtl_rl.setVisibility(View.VISIBLE);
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
     * Marks only the selected spec with isdefault "1" and all others with "0", then fills price,
     * stock, content and image from that spec and resets the quantity controls. Price, maxlimit
     * and stock are parsed from strings, so a non-numeric value throws NumberFormatException.
     */
    public void setSelGuiGe() {
        for (GoodsVo bean : data) {
            bean.setIsdefault("0");
        }
        GoodsVo vo = data.get(selInd);
        vo.setIsdefault("1");
        // Example: finalprice "12.5" is shown as "¥12.50".
        dev_price_tv.setText("¥" + df.format(Float.valueOf(vo.getFinalprice())));
        kc_tv.setText("库存 " + vo.getStock());
        rule_tv.setText("已选择 " + vo.getContent());

        // 库存限制
        finLim = Math.min(Integer.valueOf(vo.getMaxlimit()), Integer.valueOf(vo.getStock()));
        // With stock 0, buyNum and the shown number become 0, both quantity buttons are disabled
        // and the confirm button is disabled; with 1, buying stays possible at a fixed quantity of
        // 1.
        if (finLim == 0 || finLim == 1) {
            // 是从购买项数变为0/1，遇到这种情况，数值直接 显示/设置 为0/1
            buyNum = finLim;
            reduce_btn.setEnabled(false);
            reduce_btn.setBackgroundResource(R.drawable.buy_dev_dia_reduce_bg);
            nub_val_tv.setText(String.valueOf(finLim));
            add_btn.setEnabled(false);
            add_btn.setBackgroundResource(R.drawable.buy_dev_dia_add_bg);
            // 仅剩1件，不能选，但可买；无库存时立即购买不能点击
            dia_bom_btn.setEnabled(finLim == 1);
        } else {
            buyNum = 1;
            reduce_btn.setEnabled(false);
            reduce_btn.setBackgroundResource(R.drawable.buy_dev_dia_reduce_bg);
            nub_val_tv.setText(String.valueOf(buyNum));
            add_btn.setEnabled(true);
            add_btn.setBackgroundResource(R.drawable.buy_dev_dia_add_sel);
            dia_bom_btn.setEnabled(true);
        }


        // Loads the spec's image into dev_iv through the application context.
        Glide.with(BaseApplication.getContext())
                .load(vo.getImgurl())
                .into(dev_iv);

    }

    /**
     * Does nothing when the host activity has no mLLBottom view.
     */
    public void setMllBottomVis(int value) {
        if (mLLBottom != null) {
            mLLBottom.setVisibility(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Binds the fields to the view that BaseFragment returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls every bound field, so no view field may be used after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads the page now shown, which may differ from baseurl.
     */
    public void pubInitData() {
        webView.reload();
    }

    /**
     * Assigned in initView and used only for the price text.
     */
    DecimalFormat df;
}
