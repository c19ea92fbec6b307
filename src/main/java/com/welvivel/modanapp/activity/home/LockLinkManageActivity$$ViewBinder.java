/*
 * Binds LockLinkManageActivity's back button, title, add button and list view into its fields.
 * Clicks on both buttons go through debounced listeners to onViewClicked, which switches on the
 * view id. unbind sets all four fields back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LockLinkManageActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.LockLinkManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // img_add needs both a field and a click handler, so the found view is cast into the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onViewClicked'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is bound only as a field; row child clicks are handled by the activity's
    // adapter.
    target.link_rv = finder.castView(finder.findRequiredView(source, R.id.link_rv, "field 'link_rv'"), R.id.link_rv, "field 'link_rv'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.img_add = null;
    target.link_rv = null;
  }
}
