/*
 * Shows a pillow device's sleep data in three tabs, day, week and month, each backed by a fragment
 * and paged through a ViewPager joined to a TabLayout. initArgs takes the device id and online
 * flag from the launching intent, and initView inflates the layout, binds views, builds the tabs
 * and attaches the pager adapter. The public fields did, is_pillow_online and sleepData are
 * reachable from other classes; sleepData is never assigned here.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.TabLaoutViewPagerAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.fragment.StopPillowDayDataFragment;
import com.welvivel.modanapp.fragment.StopPillowMonthDataFragment;
import com.welvivel.modanapp.fragment.StopPillowWeekDataFragment;
import com.welvivel.modanapp.model.response.SleepDataVo;

import java.util.List;

public class StopPillowSleepDataActivity extends BaseActivity {


    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Titles and fragments are matched by index, so both arrays must keep the same order and
     * length.
     */
    private final String[] TAB_TITLES = new String[]{"日", "周", "月"};
    /**
     * The three fragments are created once, together with the activity, and handed to the adapter
     * as fixed pages.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new StopPillowDayDataFragment(), new StopPillowWeekDataFragment(), new StopPillowMonthDataFragment()};

    public String did;
    public boolean is_pillow_online;
    public List<SleepDataVo> sleepData;

    private TabLaoutViewPagerAdapter adapter;


    @Override
    protected void initArgs(Intent intent) {
        did = intent.getStringExtra("did");
        is_pillow_online = intent.getBooleanExtra("is_pillow_online", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pillow_sleep_data);
        // Binding must follow setContentView and come before any use of tab_layout or view_pager,
        // or those fields are still null.
        ButterKnife.bind(this);
        setTabs(tab_layout, this.getLayoutInflater(), TAB_TITLES);
        adapter = new TabLaoutViewPagerAdapter(getSupportFragmentManager(), TAB_FRAGMENTS, TAB_TITLES);
        view_pager.setAdapter(adapter);
        // A limit of 4 exceeds the three pages, so every fragment stays alive while switching
        // tabs.
        view_pager.setOffscreenPageLimit(4);
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    protected void initData() {


    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, String[] tabTitles) {

        // The loop bound comes from TAB_TITLES while the text comes from tabTitles; at the only
        // call site they are the same array.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets its own inflated view whose tab_tv text holds the title.
            View customView = inflater.inflate(R.layout.tab_view_simple_text, null);
            tab.setCustomView(customView);
            TextView textView = customView.findViewById(R.id.tab_tv);
            textView.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
    }


    /**
     * Tapping the back icon closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
