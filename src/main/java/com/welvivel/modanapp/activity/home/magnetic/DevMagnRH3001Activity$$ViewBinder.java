/*
 * Connects the activity's layout views to its fields and sends taps on five of them to the
 * activity's onViewClicked. bind looks up each view by id in the source, casts it to its field's
 * type and stores it on the target. The clickable views also get a listener. unbind clears all
 * nine fields so the target stops holding the views.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class DevMagnRH3001Activity$$ViewBinder<T extends DevMagnRH3001Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for each clickable view, so the listener is attached to the
        // exact instance that was cast and stored in the field.
        View view;
        // findRequiredView fails if the id is absent from the source; the description string names
        // the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back or settings
        // starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one expression; no listener is set on
        // them.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        target.st_val_tv = finder.castView(finder.findRequiredView(source, R.id.st_val_tv, "field 'st_val_tv'"), R.id.st_val_tv, "field 'st_val_tv'");
        target.batt_val_tv = finder.castView(finder.findRequiredView(source, R.id.batt_val_tv, "field 'batt_val_tv'"), R.id.batt_val_tv, "field 'batt_val_tv'");
        view = finder.findRequiredView(source, R.id.alarm_lr, "field 'alarm_lr' and method 'onViewClicked'");
        target.alarm_lr = finder.castView(view, R.id.alarm_lr, "field 'alarm_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.reco_lr, "field 'reco_lr' and method 'onViewClicked'");
        target.reco_lr = finder.castView(view, R.id.reco_lr, "field 'reco_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field assigned in bind, in the same order, so a missed one would keep a view
        // alive after unbind.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.ly_head = null;
        target.st_val_tv = null;
        target.batt_val_tv = null;
        target.alarm_lr = null;
        target.reco_lr = null;
    }
}
