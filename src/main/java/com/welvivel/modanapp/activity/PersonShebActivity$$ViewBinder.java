/*
 * Binds the title bar, list and root layout of the device screen into PersonShebActivity, and
 * nulls those three fields on unbind.
 */
package com.welvivel.modanapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class PersonShebActivity$$ViewBinder<T extends PersonShebActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each view is required: a missing id fails with the quoted field name, and castView
        // assigns it to the field's declared type.
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
        target.rLayout = finder.castView(view, R.id.rLayout, "field 'rLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.swipeTarget = null;
        target.rLayout = null;
    }
}
