/*
 * Reads the "title" and "url" extras in initArgs, the first hook the base onCreate runs, so both
 * are set before initView builds the title bar and initData loads the page.
 */
package com.welvivel.modanapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.widget.TitleBar;

/**
 * Shows the web page of the "url" extra under a title bar reading the "title" extra. Back steps
 * through the page history first.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String title;
    private String url;

    @Override
    protected void initArgs(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        TitleBar titleBar = findViewById(R.id.mTitleBar);
        titleBar.setTitle(title);
        titleBar.setBackOnclickListener(this);
        webView = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        // A null client makes the base install a plain WebViewClient, so links keep loading inside
        // this view while the bar tracks progress.
        setWebData(url, webView, null, (ProgressBar) findViewById(R.id.web_pro));
    }

    @Override
    public void onBackPressed() {
        // The screen closes only once the page history is used up.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
