/*
 * Connects the share-management activity to its layout: bind looks up four views by id in the
 * given source and stores them in the activity's fields, and unbind clears those same fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceShareActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched as required, so an id missing from the source makes the finder fail
    // instead of leaving the field null. The quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.fx_dev_rv, "field 'fx_dev_rv'");
    target.fx_dev_rv = finder.castView(view, R.id.fx_dev_rv, "field 'fx_dev_rv'");
    view = finder.findRequiredView(source, R.id.fx_dev_list_tip, "field 'fx_dev_list_tip'");
    target.fx_dev_list_tip = finder.castView(view, R.id.fx_dev_list_tip, "field 'fx_dev_list_tip'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.fx_dev_rv = null;
    target.fx_dev_list_tip = null;
    target.btn_add = null;
  }
}
