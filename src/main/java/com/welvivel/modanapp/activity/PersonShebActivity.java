/*
 * Device list screen showing DeviceListVo rows in a vertical RecyclerView through HomeListAdapter.
 * initView inflates the layout and binds views. initData then attaches an adapter that starts with
 * an empty list. Tapping a row's child view flips that device's status between 1 and 0 and redraws
 * only that row.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.HomeListAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model.response.DeviceListVo;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PersonShebActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;

    private HomeListAdapter homeListAdapter;
    private List<DeviceListVo> homeListVos;

    @Override
    protected void initArgs(Intent intent) {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated before binding so the title bar exists when its title and back
        // listener are set.
        setContentView(R.layout.activity_person_shebei);
        ButterKnife.bind(this);
        mTitleBar.setTitle("我的设备");
        mTitleBar.setBackOnclickListener1(this);
    }

    @Override
    protected void initData() {
        initInfoRecycleView();

    }

    private void initInfoRecycleView() {
        // The adapter starts empty; setNewData later replaces its whole list.
        homeListAdapter = new HomeListAdapter(new ArrayList<DeviceListVo>());
        homeListAdapter.openLoadAnimation();
        homeListAdapter.setOnRecyclerViewItemChildClickListener(this);
        swipeTarget.setAdapter(homeListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        swipeTarget.setLayoutManager(linearLayoutManager);
    }


    private void setData() {
        homeListVos = new ArrayList<>();
        // Builds 20 identical entries, all with status 0 and the same name.
        for (int i = 0; i < 20; i++) {
            DeviceListVo homeListVo = new DeviceListVo();
            homeListVo.setStatus(0);
            homeListVo.setDeviceName("空气净化器");
            homeListVos.add(homeListVo);
        }
        homeListAdapter.setNewData(homeListVos);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DeviceListVo deviceListVo = homeListAdapter.getItem(i);
        // Any status other than 1, including 0, becomes 1, while 1 becomes 0. For example, tapping
        // row 3 twice returns it to its first state.
        if (deviceListVo.getStatus()==1){
            deviceListVo.setStatus(0);
        }else {
            deviceListVo.setStatus(1);
        }
        // Only row i is rebound, so the rest of the list keeps its state and load animation.
        homeListAdapter.notifyItemChanged(i);
    }
}
