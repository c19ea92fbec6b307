/*
 * Fills WarmerTimeListActivity's title bar and recycler view fields from source in bind, and sets
 * both back to null in unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class WarmerTimeListActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.WarmerTimeListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id isn't found,
        // and castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.recyclerview = null;
    }
}
