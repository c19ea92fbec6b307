/*
 * Wires WarmerTimeListActivity's title bar and removable-item list to the views with ids mTitleBar
 * and recyclerview found in the given source. ButterKnife's findRequiredView throws when an id is
 * absent, so the layout must contain both views.
 */
package com.welvivel.modanapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.custom.ItemRemoveRecyclerView;
import com.welvivel.modanapp.widget.TitleBar;

public class WarmerTimeListActivity$$ViewBinder<T extends WarmerTimeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (ItemRemoveRecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    /**
     * Clearing both fields drops the activity's references to the views once binding ends.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.recyclerview = null;
    }
}
