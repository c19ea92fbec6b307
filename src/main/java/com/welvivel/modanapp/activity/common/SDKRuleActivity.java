/*
 * Shows the web page whose address arrives in the "SDKUrl" extra, inside a WebView with a header,
 * a bottom area and an extra button. initArgs stores the address, initView binds the views and
 * routes clicks to onClick, and initData installs a WebViewClient and passes the address to the
 * inherited setWebData, so baseurl must already be set when initData runs. Links keep loading in
 * the same WebView. The back and home icons show once the page leaves the start address, the
 * bottom area shows only when there is no history to go back to, and bom_btn shows only on
 * addresses containing "goodsdetail".
 */
package com.welvivel.modanapp.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;

import talex.zsw.baselibrary.util.StringUtils;

public class SDKRuleActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;

    @Bind(R.id.imghome)
    ImageView imghome;
    @Bind(R.id.tvTitle)
    TextView tvTitles;
    /**
     * Not bound by the view binder; it is assigned by hand in initView, so unbind leaves it
     * untouched.
     */
    LinearLayout mLLBottom;


    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.web_pro)
    ProgressBar web_pro;
    private String title;
    /**
     * Start address. Link handling compares against it to decide whether the navigation icons
     * appear.
     */
    private String baseurl;

    @Bind(R.id.bom_btn)
    Button bom_btn;

    @Override
    protected void initArgs(Intent intent) {
        // getStringExtra returns null when the caller sets no "SDKUrl" extra.
        baseurl = intent.getStringExtra("SDKUrl");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_web_view);
        ButterKnife.bind(this);
        tvTitles.setText("第三方SDK使用协议");
        Log.i("TAG", "initView: baseurls" + baseurl);
        // Looked up directly because it has no @Bind annotation.
        mLLBottom = (LinearLayout)findViewById(R.id.mLLBottom);
        imgBack.setOnClickListener(this);
        imghome.setOnClickListener(this);
        bom_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Steps back one page if possible, then reads the history again to set visibility.
            // With pages still behind, both icons stay visible and the bottom area is hidden. At
            // the first page, both icons hide and the bottom area returns.
            case R.id.imgBack:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                if (webView.canGoBack()) { //是否还可以在回退
                    imgBack.setVisibility(View.VISIBLE);
                    imghome.setVisibility(View.VISIBLE);
                    mLLBottom.setVisibility(View.GONE);
                } else {
                    imgBack.setVisibility(View.GONE);
                    imghome.setVisibility(View.GONE);
                    mLLBottom.setVisibility(View.VISIBLE);
                }

                // Recomputes bom_btn from the WebView's current address after the step.
                btmVis();
                break;
            // Walks back through every history entry to the first page, then forces the root-page
            // state and hides bom_btn directly instead of going through btmVis.
            case R.id.imghome://返回首页
                while (webView.canGoBack()) {
                    webView.goBack();
                }
                imgBack.setVisibility(View.GONE);
                imghome.setVisibility(View.GONE);
                mLLBottom.setVisibility(View.VISIBLE);
                mLLBottom.setVisibility(View.VISIBLE);
                bom_btn.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void initData() {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                btmVis();

                String title = view.getTitle();
                if (!StringUtils.isBlank(title)) {
                    tvTitles.setText(title);
                }
                if (webView.canGoBack()) {
                    mLLBottom.setVisibility(View.GONE);
                } else {
                    mLLBottom.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };

        setWebData(baseurl, webView, client, web_pro);

    }
    /**
     * Decides bom_btn by a substring test on the current address. For example, an address ending
     * in "goodsdetail?id=3" shows the button, and one ending in "index" hides it.
     */
    public void btmVis() {
        if (webView.getUrl().contains("goodsdetail")) {
            bom_btn.setVisibility(View.VISIBLE);
        } else {
            bom_btn.setVisibility(View.GONE);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes a repeat pass harmless. Clearing the cache with true also removes
        // disk files, and nulling the field drops the activity's reference.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearCache(true);
            webView = null;
        }
    }
}
