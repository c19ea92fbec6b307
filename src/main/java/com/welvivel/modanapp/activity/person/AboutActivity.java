/*
 * Shows a fixed page whose only data is the version name from AppUtils, prefixed with "V".
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.widget.TitleBar;

/**
 * About page of the Me tab: shows the app's version.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Left empty because nothing is passed in or loaded; the base onCreate still calls all three
     * hooks in order.
     */
    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        TitleBar titleBar = findViewById(R.id.mTitleBar);
        titleBar.setTitle("关于我们");
        titleBar.setBackOnclickListener(this);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName(this));
    }

    @Override
    protected void initData() {
    }
}
