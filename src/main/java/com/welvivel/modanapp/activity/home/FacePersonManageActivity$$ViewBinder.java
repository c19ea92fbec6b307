/*
 * Binds the back image, title text, add image, sync text and expandable list into
 * FacePersonManageActivity's fields. Clicks on the back image, the add image and the sync text all
 * go to the activity's onViewClicked. unbind sets all five fields back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.AnimatedExpandableListView;

public class FacePersonManageActivity$$ViewBinder<T extends FacePersonManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it on its
    // next posted message, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onViewClicked'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sync, "field 'tv_sync' and method 'onViewClicked'");
    target.tv_sync = finder.castView(view, R.id.tv_sync, "field 'tv_sync'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.expand_list, "field 'expand_list'");
    target.expand_list = finder.castView(view, R.id.expand_list, "field 'expand_list'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.img_back = null;
    target.tv_title = null;
    target.img_add = null;
    target.tv_sync = null;
    target.expand_list = null;
  }
}
