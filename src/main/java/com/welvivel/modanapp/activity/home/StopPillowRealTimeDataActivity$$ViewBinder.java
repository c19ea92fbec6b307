/*
 * ButterKnife view binder for the pillow live-data screen. It binds the back image and four text
 * views, and wires back clicks to the no-argument onViewClicked. unbind nulls all five fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class StopPillowRealTimeDataActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.StopPillowRealTimeDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener ignores quick repeat taps; the target method takes no arguments, so
    // the clicked view is not passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // These four text views are display only: they are bound with no listeners and are updated
    // from outside the binder.
    view = finder.findRequiredView(source, R.id.tv_heart_data, "field 'tv_heart_data'");
    target.tv_heart_data = finder.castView(view, R.id.tv_heart_data, "field 'tv_heart_data'");
    view = finder.findRequiredView(source, R.id.tv_breath_rate, "field 'tv_breath_rate'");
    target.tv_breath_rate = finder.castView(view, R.id.tv_breath_rate, "field 'tv_breath_rate'");
    view = finder.findRequiredView(source, R.id.tv_gate_data, "field 'tv_gate_data'");
    target.tv_gate_data = finder.castView(view, R.id.tv_gate_data, "field 'tv_gate_data'");
    view = finder.findRequiredView(source, R.id.tv_bed_data, "field 'tv_bed_data'");
    target.tv_bed_data = finder.castView(view, R.id.tv_bed_data, "field 'tv_bed_data'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_heart_data = null;
    target.tv_breath_rate = null;
    target.tv_gate_data = null;
    target.tv_bed_data = null;
  }
}
