/*
 * Connects a DevSmokeA333Activity instance to its inflated layout. bind looks up ten views by
 * resource id, casts each into the matching field of the target, and wires six of them to the
 * target's single onViewClicked handler, which tells them apart by id. unbind must run after bind
 * and nulls those same ten fields so the activity no longer holds the views.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class DevSmokeA333Activity$$ViewBinder<T extends DevSmokeA333Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view so that the instance stored in the field is the same one
        // that receives the listener.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the layout
        // must contain every id listed here; the description text names the field and method in
        // that error.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // Each clickable view gets its own debounced listener, and all of them forward to one
        // handler, so a repeated tap arriving too quickly does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Title, header, battery container and battery text are looked up and cast in one step
        // because they only display data and take no listener.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        target.batt_cl = finder.castView(finder.findRequiredView(source, R.id.batt_cl, "field 'batt_cl'"), R.id.batt_cl, "field 'batt_cl'");
        target.batt_val_tv = finder.castView(finder.findRequiredView(source, R.id.batt_val_tv, "field 'batt_val_tv'"), R.id.batt_val_tv, "field 'batt_val_tv'");
        view = finder.findRequiredView(source, R.id.cle_case_lr, "field 'cle_case_lr' and method 'onViewClicked'");
        target.cle_case_lr = finder.castView(view, R.id.cle_case_lr, "field 'cle_case_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.alarm_lr, "field 'alarm_lr' and method 'onViewClicked'");
        target.alarm_lr = finder.castView(view, R.id.alarm_lr, "field 'alarm_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.reco_lr, "field 'reco_lr' and method 'onViewClicked'");
        target.reco_lr = finder.castView(view, R.id.reco_lr, "field 'reco_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    /**
     * Only the field references are cleared here, the same ten that bind assigned; the listeners
     * set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.ly_head =null;
        target.batt_cl =null;
        target.batt_val_tv =null;

        target.cle_case_lr =null;
        target.alarm_lr =null;
        target.reco_lr =null;
    }
}
