/*
 * Shows a splash background and fades in the children of lr_set one after another. After a fixed
 * delay it opens the main screen when a non-blank "loginData" value is stored, and the login
 * screen otherwise. Either way the splash finishes, so Back does not return to it. initData
 * triggers a list setup through Constants while the delay runs.
 */
package com.welvivel.modanapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.LoginActivity;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.utils.Constants;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {

    @Bind(R.id.lr_set)
    LinearLayout lr_set;
    private AlphaAnimation alphaAnimation;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Log.e("SplashActivity", "initView: ");
        // The background is set in code, so the drawable can change without touching the layout
        // file.
        ll_root.setBackgroundResource(R.mipmap.splash4);

        alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.alpha);
        // The controller applies the loaded alpha animation to each child of lr_set rather than to
        // the container as one view.
        LayoutAnimationController controller = new LayoutAnimationController(alphaAnimation);
        // The delay is a fraction of the animation's duration. If the animation lasted 300 ms,
        // each child would start 30 ms after the one before it.
        controller.setDelay(0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lr_set.setLayoutAnimation(controller);

        // The Runnable runs on the current thread's looper 4000 ms after initView, whatever the
        // animation is doing at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing key yields the default "", which counts as blank and leads to the
                // login screen.
                if (!StringUtils.isBlank((String) SPUtils.get(SplashActivity.this, "loginData", ""))) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 4000);


    }

    @Override
    protected void initData() {
        Constants.initServTredList(this);
    }

    @Override
    protected void initArgs(Intent intent) {

    }


}
