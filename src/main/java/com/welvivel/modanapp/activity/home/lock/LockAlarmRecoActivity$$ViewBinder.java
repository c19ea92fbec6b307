/*
 * Connects LockAlarmRecoActivity to its layout: bind finds the back button, title, settings icon,
 * refresh layout and record list by id and stores each in the activity's field. Every lookup is
 * required and fails if the id is absent. Only the back button gets a click listener, which
 * forwards to onViewClick.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LockAlarmRecoActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.lock.LockAlarmRecoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = finder.castView(finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.reco_rv = finder.castView(finder.findRequiredView(source, R.id.reco_rv, "field 'reco_rv'"), R.id.reco_rv, "field 'reco_rv'");
    }

    /**
     * Clears the five fields only; the back button's listener from bind is left on the view.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.mRefreshLayout = null;
        target.reco_rv = null;
    }
}
