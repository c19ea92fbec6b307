/*
 * Binds the battery-detail screen's back icon, title, clear button and expandable list into the
 * target activity's fields. bind looks up each view by id and casts it to the field's type, and
 * unbind nulls all four fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class SwitBattDtlActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.SwitBattDtlActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and castView fails when the found view is
        // not the field's type.
        view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");

        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.clear_btn, "field 'clear_btn'");
        target.clear_btn = (TextView) finder.castView(view, R.id.clear_btn, "field 'clear_btn'");

        view = (View) finder.findRequiredView(source, R.id.expand_list, "field 'expand_list'");
        target.expand_list = (ExpandableListView) finder.castView(view, R.id.expand_list, "field 'expand_list'");
    }

    /**
     * Clearing the fields drops the activity's references to the views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.clear_btn = null;
        target.expand_list = null;
    }
}
