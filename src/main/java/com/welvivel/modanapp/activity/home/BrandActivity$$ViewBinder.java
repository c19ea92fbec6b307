/*
 * Attaches BrandActivity's title bar and equipment list to the fields of the same names through
 * required id lookups, which fail if either id is missing from the layout. unbind sets both fields
 * back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class BrandActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.BrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
        target.rv_equipment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_equipment, "field 'rv_equipment'"), R.id.rv_equipment, "field 'rv_equipment'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.rv_equipment = null;
    }
}
