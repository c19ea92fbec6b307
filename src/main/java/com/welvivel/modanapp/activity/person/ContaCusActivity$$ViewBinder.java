/*
 * Copies four views from a layout source into the matching fields of the activity and clears them
 * again on unbind. Each view is looked up by resource id and then cast to its field's type.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class ContaCusActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.person.ContaCusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent, so a layout missing any of
    // these ids stops binding at that view.
    view = (View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");

    view = (View) finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");

    view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");

    view = (View) finder.findRequiredView(source, R.id.call_btn, "field 'call_btn'");
    target.call_btn = finder.castView(view, R.id.call_btn, "field 'call_btn'");
  }

  /**
   * Nulling the fields drops the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.phone_tv = null;
    target.time_tv = null;
    target.call_btn = null;
  }
}
