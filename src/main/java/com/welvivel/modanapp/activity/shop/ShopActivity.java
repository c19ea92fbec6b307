/*
 * Hosts a single ShopFragment in the mContent2 container, passes it a title and a page URL as
 * arguments, and sends the back key to the fragment's page history first. initView inflates the
 * layout, binds the container and adds the fragment. initData stores this activity in
 * GoDevActivUtil's static mainActivity field.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;

public class ShopActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    private ShopFragment shopFragment;
    @Bind(R.id.mContent2)
    FrameLayout mContent2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent mIntent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 向Fragment传递参数
        Bundle args = new Bundle();
        args.putString("title", "发现");
        args.putString("url", "https://m.shop.example/app/news");
        // Kept in a field so onKeyDown can ask the same instance whether it can go back.
        shopFragment = new ShopFragment();
        shopFragment.setArguments(args);
        transaction.add(R.id.mContent2, shopFragment);
        // Unlike commit, this does not throw if the activity state has already been saved, though
        // the change may then be lost.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void initData() {

        // A static field keeps this activity reachable from elsewhere after it is created.
        GoDevActivUtil.mainActivity = this;
    }


    /* 返回键优先让网页后退 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the page can go back. Otherwise default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && shopFragment != null && shopFragment.canGoBack()) {
            shopFragment.goBack();
            return true;
        }
        // Reached for other keys, or for back once there is no page history, so the activity
        // handles it normally.
        return super.onKeyDown(keyCode, event);
    }

}
