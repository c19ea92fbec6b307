/*
 * Connects the activity's layout to its view fields and its click handler. bind looks up each view
 * by id through the finder and casts it into the matching field of target. Five of these views
 * (back, settings, share, alarm row and record row) also get a listener that forwards to
 * target.onViewClicked. unbind clears all eight fields, so the fields are only usable between bind
 * and unbind.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class DevHelpAlRH6020Activity$$ViewBinder<T extends DevHelpAlRH6020Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, so the listener goes onto the same instance that was just
    // stored in the field.
    View view;
    // A required lookup fails with this description text when the id is missing from the layout,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
    target.batt_val_tv = finder.castView(finder.findRequiredView(source, R.id.batt_val_tv, "field 'batt_val_tv'"), R.id.batt_val_tv, "field 'batt_val_tv'");
    view = finder.findRequiredView(source, R.id.alarm_lr, "field 'alarm_lr' and method 'onViewClicked'");
    target.alarm_lr = finder.castView(view, R.id.alarm_lr, "field 'alarm_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.reco_lr, "field 'reco_lr' and method 'onViewClicked'");
    target.reco_lr = finder.castView(view, R.id.reco_lr, "field 'reco_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.batt_val_tv = null;
    target.alarm_lr = null;
    target.reco_lr = null;
  }
}
