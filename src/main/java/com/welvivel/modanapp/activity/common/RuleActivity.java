/*
 * Shows a fixed agreement screen by inflating its layout and setting up the title bar with a back
 * handler and a fixed title.
 */
package com.welvivel.modanapp.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.widget.TitleBar;

public class RuleActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rule);
        TitleBar tb = findViewById(R.id.title_bar);
        // The activity passes itself as the back listener, so the click handling it relies on
        // comes from BaseActivity.
        tb.setBackOnclickListener(this);
        tb.setTitle("魔蛋用户使用服务协议");
    }

    /**
     * Nothing is loaded and no intent extras are read, because the screen's content is all in the
     * layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initArgs(Intent intent) {
    }
}
