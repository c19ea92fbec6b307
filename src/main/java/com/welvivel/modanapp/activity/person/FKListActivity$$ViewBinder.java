/*
 * Copies the views with ids mTitleBar, tv_no_hf, tv_hf, fk_rv and help_go_cl from an
 * FKListActivity's layout into its same-named fields, and clears them again in unbind; bind must
 * run after the content view is set, because every lookup is required.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import com.welvivel.modanapp.R;

public class FKListActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.person.FKListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and castView throws when the view is not the
    // field's type, so a layout change fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_no_hf, "field 'tv_no_hf'");
    target.tv_no_hf = finder.castView(view, R.id.tv_no_hf, "field 'tv_no_hf'");
    view = finder.findRequiredView(source, R.id.tv_hf, "field 'tv_hf'");
    target.tv_hf = finder.castView(view, R.id.tv_hf, "field 'tv_hf'");
    view = finder.findRequiredView(source, R.id.fk_rv, "field 'fk_rv'");
    target.fk_rv = finder.castView(view, R.id.fk_rv, "field 'fk_rv'");
    view = finder.findRequiredView(source, R.id.help_go_cl, "field 'help_go_cl'");
    target.help_go_cl = finder.castView(view, R.id.help_go_cl, "field 'help_go_cl'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.tv_no_hf = null;
    target.tv_hf = null;
    target.fk_rv = null;
    target.help_go_cl = null;
  }
}
