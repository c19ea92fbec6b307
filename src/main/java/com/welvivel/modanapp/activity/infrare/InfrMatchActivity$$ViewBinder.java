/*
 * Binds the views of InfrMatchActivity by id. bind looks up the back button, tab layout and view
 * pager, stores them in the activity's fields and attaches the back-button click handler. unbind
 * sets the same three fields back to null.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class InfrMatchActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.infrare.InfrMatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener passes a click on the back button to onViewClicked, which finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.tab_layout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'"), R.id.tab_layout, "field 'tab_layout'");
    target.view_pager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
