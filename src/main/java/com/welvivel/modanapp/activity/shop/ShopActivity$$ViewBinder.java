/*
 * Binds ShopActivity's one @Bind field, the mContent2 container, to its view and nulls it again on
 * unbind.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mContent2, "field 'mContent2'");
    target.mContent2 = finder.castView(view, R.id.mContent2, "field 'mContent2'");
  }

  /**
   * Releases the container reference taken in bind.
   */
  @Override public void unbind(T target) {
    target.mContent2 = null;
  }
}
