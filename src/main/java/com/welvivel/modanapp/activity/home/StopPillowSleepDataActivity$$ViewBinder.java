/*
 * Binds the sleep-data screen's tab strip and pager views into the activity's fields and routes
 * taps on the back view to the activity's onClick; unbind clears the two fields again.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.welvivel.modanapp.R;

public class StopPillowSleepDataActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.StopPillowSleepDataActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception when the layout lacks the id, so each listed
        // view must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tab_layout'");

        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");

        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // DebouncingOnClickListener ignores further taps arriving right after one, so a double tap
        // calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick();
                    }
                });
    }

    /**
     * Only the two fields are cleared; the click listener stays attached to the back view.
     */
    @Override
    public void unbind(T target) {
        target.tab_layout = null;
        target.view_pager = null;
    }
}
