/*
 * Shows a help page in a WebView under a titled bar with a back action.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.widget.TitleBar;

public class WebActivity extends BaseActivity {

    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;


    /**
     * This screen reads no intent extras.
     */
    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before binding, so both bound fields exist when initData runs.
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The title reads "usage help".
        mTitleBar.setTitle("使用帮助");
        mTitleBar.setBackOnclickListener1(this);
    }

    @Override
    protected void initData() {
        // Loads a fixed help address through the base class's setWebData, passing a new
        // ProgressBar that nothing here attaches to the layout.
        setWebData("http://m.vendor.example/app/help", mWebView, null, new ProgressBar(this));
    }
}
