/*
 * Fills the play and pause button fields of UnioneTestActivity from source in bind and sets them
 * back to null in unbind, so the activity must not use them after unbinding.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class UnioneTestActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.UnioneTestActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing, and
        // castView converts the view to the field's Button type.
        view = finder.findRequiredView(source, R.id.play_btn, "field 'play_btn'");
        target.play_btn = finder.castView(view, R.id.play_btn, "field 'play_btn'");
        view = finder.findRequiredView(source, R.id.pause_btn, "field 'pause_btn'");
        target.pause_btn = finder.castView(view, R.id.pause_btn, "field 'pause_btn'");
    }

    @Override
    public void unbind(T target) {
        target.play_btn = null;
        target.pause_btn = null;
    }
}
