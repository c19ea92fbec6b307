/*
 * Connects the five view fields of EduRecordActivity to views in its layout, and clears them
 * again. bind finds each id in the source and casts it to the field's type, failing with the
 * quoted field name if an id is missing or the type does not match. unbind nulls the same five
 * fields so they no longer hold views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class EduRecordActivity$$ViewBinder<T extends EduRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.jh_data_rl, "field 'jh_data_rl'");
    target.jh_data_rl = finder.castView(view, R.id.jh_data_rl, "field 'jh_data_rl'");
    view = finder.findRequiredView(source, R.id.jh_data_rv, "field 'jh_data_rv'");
    target.jh_data_rv = finder.castView(view, R.id.jh_data_rv, "field 'jh_data_rv'");
    view = finder.findRequiredView(source, R.id.bug_btn, "field 'bug_btn'");
    target.bug_btn = finder.castView(view, R.id.bug_btn, "field 'bug_btn'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.jh_data_rl = null;
    target.jh_data_rv = null;
    target.bug_btn = null;
  }
}
