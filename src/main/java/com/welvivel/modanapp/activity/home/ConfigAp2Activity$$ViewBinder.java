/*
 * Generated ButterKnife binder for ConfigAp2Activity. bind looks up ten views by resource id in
 * the given source and stores each one in the matching field of the target activity. unbind sets
 * those same ten fields back to null, so the binding and clearing lists must stay in step with the
 * activity's @Bind fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound T extends ConfigAp2Activity, so the same binder also serves subclasses and can
 * write the activity's package-private fields directly.
 */
public class ConfigAp2Activity$$ViewBinder<T extends ConfigAp2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // name goes into that error message. castView then converts the found View to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.btn_set_wifi, "field 'btnSetWifi'");
    target.btnSetWifi = finder.castView(view, R.id.btn_set_wifi, "field 'btnSetWifi'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'");
    target.llFail = finder.castView(view, R.id.ll_fail, "field 'llFail'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.time_lr, "field 'timeLr'");
    target.timeLr = finder.castView(view, R.id.time_lr, "field 'timeLr'");
    view = finder.findRequiredView(source, R.id.tv_now_mach, "field 'tvNowMach'");
    target.tvNowMach = finder.castView(view, R.id.tv_now_mach, "field 'tvNowMach'");
    view = finder.findRequiredView(source, R.id.gv_loading, "field 'gvLoading'");
    target.gvLoading = finder.castView(view, R.id.gv_loading, "field 'gvLoading'");
  }

  /**
   * Only the field references are cleared; listeners set on the views by the activity are left
   * attached.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.tvTips = null;
    target.btnSetWifi = null;
    target.llFirst = null;
    target.btnRetry = null;
    target.llFail = null;
    target.contentText = null;
    target.timeLr = null;
    target.tvNowMach = null;
    target.gvLoading = null;
  }
}
