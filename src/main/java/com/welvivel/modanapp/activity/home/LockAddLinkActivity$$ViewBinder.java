/*
 * Binds LockAddLinkActivity's back button, title and expandable list into its fields, and sends
 * clicks on back and confirm to its onViewClicked handler. bind looks up each id in the given
 * source, so the layout must already be set. unbind clears the three view fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LockAddLinkActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.LockAddLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debounced listener sends back-button taps to the same handler as confirm, and
    // onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.expand_list = finder.castView(finder.findRequiredView(source, R.id.expand_list, "field 'expand_list'"), R.id.expand_list, "field 'expand_list'");
    // tv_confirm gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.expand_list = null;
  }
}
