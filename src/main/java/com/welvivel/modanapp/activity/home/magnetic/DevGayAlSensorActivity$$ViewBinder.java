/*
 * Connects the gas-alarm activity's fields to the views in its inflated layout and routes six of
 * those views' clicks into the activity. bind looks up each of ten required views by id, casts it
 * into the matching field, and for clickable views attaches a debouncing listener that calls
 * onViewClicked. unbind nulls the same ten fields.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * The bound type T may be the activity or any subclass of it. Fields are assigned directly, so
 * they must stay non-private in the activity.
 */
public class DevGayAlSensorActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.magnetic.DevGayAlSensorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found, then cast into its field, then
    // given its listener, which is attached to the looked-up view itself.
    View view;
    // A missing id makes findRequiredView fail during binding. The quoted description names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been dispatched, so one tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which picks its action from the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // The title text and the layout containers below are bound for field access only and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
    target.ly_head = finder.castView(view, R.id.ly_head, "field 'ly_head'");
    view = finder.findRequiredView(source, R.id.batt_cl, "field 'batt_cl'");
    target.batt_cl = finder.castView(view, R.id.batt_cl, "field 'batt_cl'");
    view = finder.findRequiredView(source, R.id.batt_val_tv, "field 'batt_val_tv'");
    target.batt_val_tv = finder.castView(view, R.id.batt_val_tv, "field 'batt_val_tv'");
    view = finder.findRequiredView(source, R.id.cle_case_lr, "field 'cle_case_lr' and method 'onViewClicked'");
    target.cle_case_lr = finder.castView(view, R.id.cle_case_lr, "field 'cle_case_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_lr, "field 'alarm_lr' and method 'onViewClicked'");
    target.alarm_lr = finder.castView(view, R.id.alarm_lr, "field 'alarm_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reco_lr, "field 'reco_lr' and method 'onViewClicked'");
    target.reco_lr = finder.castView(view, R.id.reco_lr, "field 'reco_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.batt_cl = null;
    target.batt_val_tv = null;
    target.cle_case_lr = null;
    target.alarm_lr = null;
    target.reco_lr = null;
  }
}
