/*
 * Looks up the lock page's twelve views by id, stores each one in the activity field of the same
 * name, and gives eight of them a click listener that forwards to the activity's onViewClicked.
 * unbind clears all twelve fields. findRequiredView fails with an exception quoting the
 * description string when an id is absent from the inflated layout, so that layout must contain
 * every id listed here. Each listener is a DebouncingOnClickListener, which drops clicks that
 * arrive before the first one has been handled, so a quick double tap starts a page only once.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * T is bounded by the lock activity so bind can assign its package-private view fields directly.
 * source is the object the finder searches for the views.
 */
public class DevLock1425f6Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevLock1425f6Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every clickable view, so the listener goes on the same instance
        // that was just cast into the field.
        View view;
        // The description names both the field and the method, and it is the text the error shows
        // if this id is missing.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // target is final so the anonymous listener can capture it. onViewClicked receives the
        // clicked view and switches on its id, which lets all eight listeners share that one
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title gets no listener, so the lookup and the cast are chained on one line.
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
        // The header and the two value views are display-only, so only their fields are set.
        target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
        target.st_val_tv = finder.castView(finder.findRequiredView(source, R.id.st_val_tv, "field 'st_val_tv'"), R.id.st_val_tv, "field 'st_val_tv'");
        target.batt_val_tv = finder.castView(finder.findRequiredView(source, R.id.batt_val_tv, "field 'batt_val_tv'"), R.id.batt_val_tv, "field 'batt_val_tv'");
        // From here on, each row layout gets both a field and a click listener, in the same
        // pattern as the image buttons above.
        view = finder.findRequiredView(source, R.id.fing_lr, "field 'fing_lr' and method 'onViewClicked'");
        target.fing_lr = finder.castView(view, R.id.fing_lr, "field 'fing_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd_lr, "field 'pwd_lr' and method 'onViewClicked'");
        target.pwd_lr = finder.castView(view, R.id.pwd_lr, "field 'pwd_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.open_reco_lr, "field 'open_reco_lr' and method 'onViewClicked'");
        target.open_reco_lr = finder.castView(view, R.id.open_reco_lr, "field 'open_reco_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.alarm_reco_lr, "field 'alarm_reco_lr' and method 'onViewClicked'");
        target.alarm_reco_lr = finder.castView(view, R.id.alarm_reco_lr, "field 'alarm_reco_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.link_lr, "field 'link_lr' and method 'onViewClicked'");
        target.link_lr = finder.castView(view, R.id.link_lr, "field 'link_lr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null drops the activity's references to the views. The listeners
        // attached in bind stay on the views themselves.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.ly_head = null;
        target.st_val_tv = null;
        target.batt_val_tv = null;
        target.fing_lr = null;
        target.pwd_lr = null;
        target.open_reco_lr = null;
        target.alarm_reco_lr = null;
        target.link_lr = null;
    }
}
