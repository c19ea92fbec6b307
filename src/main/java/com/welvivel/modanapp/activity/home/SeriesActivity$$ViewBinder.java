/*
 * ButterKnife view binder for the serial number screen. It binds the back image, the next button
 * and the input field, and routes clicks on the first two to onViewClicked with the clicked view.
 * unbind nulls all three fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class SeriesActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.SeriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap on back or next reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The input field has no click handler; it is only read when next is tapped.
    view = finder.findRequiredView(source, R.id.et_series, "field 'et_series'");
    target.et_series = finder.castView(view, R.id.et_series, "field 'et_series'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_next = null;
    target.et_series = null;
  }
}
