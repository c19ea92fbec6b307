/*
 * Copies the nine views of the feedback detail screen into a FkDilActivity's same-named fields:
 * the title bar, the question, time, name, phone and email texts, the two reply texts and the
 * reply container. unbind clears them.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import com.welvivel.modanapp.R;

public class FkDilActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.person.FkDilActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is not in the layout and castView throws when the view's
    // type differs from the field's, naming the field given in the description string.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.wt_tv, "field 'wt_tv'");
    target.wt_tv = finder.castView(view, R.id.wt_tv, "field 'wt_tv'");
    view = finder.findRequiredView(source, R.id.tm_tv, "field 'tm_tv'");
    target.tm_tv = finder.castView(view, R.id.tm_tv, "field 'tm_tv'");
    view = finder.findRequiredView(source, R.id.nm_tv, "field 'nm_tv'");
    target.nm_tv = finder.castView(view, R.id.nm_tv, "field 'nm_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.yx_tv, "field 'yx_tv'");
    target.yx_tv = finder.castView(view, R.id.yx_tv, "field 'yx_tv'");
    view = finder.findRequiredView(source, R.id.hf_wt_tv, "field 'hf_wt_tv'");
    target.hf_wt_tv = finder.castView(view, R.id.hf_wt_tv, "field 'hf_wt_tv'");
    view = finder.findRequiredView(source, R.id.hf_tm_tv, "field 'hf_tm_tv'");
    target.hf_tm_tv = finder.castView(view, R.id.hf_tm_tv, "field 'hf_tm_tv'");
    view = finder.findRequiredView(source, R.id.hf_rl, "field 'hf_rl'");
    target.hf_rl = finder.castView(view, R.id.hf_rl, "field 'hf_rl'");
  }

  @Override public void unbind(T target) {
    // After unbind the fields are null, so a later setData would throw NullPointerException.
    target.mTitleBar = null;
    target.wt_tv = null;
    target.tm_tv = null;
    target.nm_tv = null;
    target.phone_tv = null;
    target.yx_tv = null;
    target.hf_wt_tv = null;
    target.hf_tm_tv = null;
    target.hf_rl = null;
  }
}
