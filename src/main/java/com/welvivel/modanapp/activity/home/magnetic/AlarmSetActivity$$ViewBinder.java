/*
 * Binds and releases the view fields of AlarmSetActivity. bind looks up each required view by its
 * resource id in the given source and casts it into the matching target field, and unbind sets
 * those same ten fields back to null.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class AlarmSetActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.magnetic.AlarmSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted field description is what ButterKnife names
    // in its error when a required view is absent from the source.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView converts the found view to the declared type of the target field, so a layout whose
    // view type differs from the field fails here rather than later in the activity.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.no_dev_abb_btn, "field 'no_dev_abb_btn'");
    target.no_dev_abb_btn = finder.castView(view, R.id.no_dev_abb_btn, "field 'no_dev_abb_btn'");
    view = finder.findRequiredView(source, R.id.al_rv, "field 'al_rv'");
    target.al_rv = finder.castView(view, R.id.al_rv, "field 'al_rv'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'");
    target.add_btn = finder.castView(view, R.id.add_btn, "field 'add_btn'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
    target.ly_head = finder.castView(view, R.id.ly_head, "field 'ly_head'");
    view = finder.findRequiredView(source, R.id.no_dev_iv, "field 'no_dev_iv'");
    target.no_dev_iv = finder.castView(view, R.id.no_dev_iv, "field 'no_dev_iv'");
    view = finder.findRequiredView(source, R.id.tip_cl, "field 'tip_cl'");
    target.tip_cl = finder.castView(view, R.id.tip_cl, "field 'tip_cl'");
    view = finder.findRequiredView(source, R.id.no_dev_cl, "field 'no_dev_cl'");
    target.no_dev_cl = finder.castView(view, R.id.no_dev_cl, "field 'no_dev_cl'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the target stops holding references to the views
    // after release.
    target.imgBack = null;
    target.no_dev_abb_btn = null;
    target.al_rv = null;
    target.tvTitle = null;
    target.add_btn = null;
    target.ly_head = null;
    target.no_dev_iv = null;
    target.tip_cl = null;
    target.no_dev_cl = null;
    target.mRefreshLayout = null;
  }
}
