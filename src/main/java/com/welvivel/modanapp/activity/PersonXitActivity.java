/*
 * System settings screen that inflates its layout, binds its views through ButterKnife and sets
 * the title bar's title and back listener. It handles clicks through its own onClick.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.HomeListAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.HomeListVo;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.List;

public class PersonXitActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    @Bind(R.id.tvMessageFlag)
    TextView tvMessageFlag;
    @Bind(R.id.tvListen)
    TextView tvListen;
    @Bind(R.id.tvListenFlag)
    TextView tvListenFlag;
    @Bind(R.id.tvShake)
    TextView tvShake;
    @Bind(R.id.tvShakeFlag)
    TextView tvShakeFlag;
    @Bind(R.id.tvCheckNew)
    TextView tvCheckNew;
    @Bind(R.id.clickFlag)
    TextView clickFlag;
    @Bind(R.id.lyCheckNew)
    LinearLayout lyCheckNew;
    @Bind(R.id.tvAbout)
    TextView tvAbout;
    @Bind(R.id.lyAboutUs)
    LinearLayout lyAboutUs;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;

    private HomeListAdapter homeListAdapter;
    private List<HomeListVo> homeListVos;

    @Override
    protected void initArgs(Intent intent) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, since binding looks up every view
        // in it.
        setContentView(R.layout.activity_person_xit);
        ButterKnife.bind(this);
        mTitleBar.setTitle("系统设置");
        // The activity is passed as the title bar's back listener, so that tap is routed to
        // onClick below.
        mTitleBar.setBackOnclickListener1(this);

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {

    }
}
