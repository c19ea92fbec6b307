/*
 * Connects LockAddPwdActivity to its layout: bind finds each view by id and stores it in the
 * activity's matching field. Six views get a click listener: back, add, save, count and the two
 * time rows. Every listener forwards to the single onViewClick, which then branches on the view
 * id. Every lookup is required, so bind has to run after the layout is set. unbind clears the
 * eleven stored fields.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LockAddPwdActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.lock.LockAddPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error the Finder raises when the id is missing from
        // source, so it names both the field and the method that need this view.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // re-enable has run on the main thread, so a quick double tap normally reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onViewClick'");
        target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'onViewClick'");
        target.save_tv = finder.castView(view, R.id.save_tv, "field 'save_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two layout rows and the four text views bound further down are only stored and get
        // no listener here.
        target.cret_time_rl = finder.castView(finder.findRequiredView(source, R.id.cret_time_rl, "field 'cret_time_rl'"), R.id.cret_time_rl, "field 'cret_time_rl'");
        target.out_time_rl = finder.castView(finder.findRequiredView(source, R.id.out_time_rl, "field 'out_time_rl'"), R.id.out_time_rl, "field 'out_time_rl'");
        view = finder.findRequiredView(source, R.id.count_rl, "field 'count_rl' and method 'onViewClick'");
        target.count_rl = finder.castView(view, R.id.count_rl, "field 'count_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.temp_pwd_et = finder.castView(finder.findRequiredView(source, R.id.temp_pwd_et, "field 'temp_pwd_et'"), R.id.temp_pwd_et, "field 'temp_pwd_et'");
        target.cret_time_et = finder.castView(finder.findRequiredView(source, R.id.cret_time_et, "field 'cret_time_et'"), R.id.cret_time_et, "field 'cret_time_et'");
        target.out_time_et = finder.castView(finder.findRequiredView(source, R.id.out_time_et, "field 'out_time_et'"), R.id.out_time_et, "field 'out_time_et'");
        target.count_val_tv = finder.castView(finder.findRequiredView(source, R.id.count_val_tv, "field 'count_val_tv'"), R.id.count_val_tv, "field 'count_val_tv'");
        // These two rows have no field in the activity. The lookup exists only to attach the click
        // handler, which opens the date pickers in onViewClick.
        view = finder.findRequiredView(source, R.id.cret_time_in_rl, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.out_time_in_rl, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind are not touched. The two time
     * rows need no clearing because they were never stored.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgAdd = null;
        target.save_tv = null;
        target.cret_time_rl = null;
        target.out_time_rl = null;
        target.count_rl = null;
        target.temp_pwd_et = null;
        target.cret_time_et = null;
        target.out_time_et = null;
        target.count_val_tv = null;
    }
}
