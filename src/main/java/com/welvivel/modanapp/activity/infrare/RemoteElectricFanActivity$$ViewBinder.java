/*
 * Connects the fan remote screen's layout to its activity. bind looks up each required view in the
 * source and stores it in the activity's matching field. It also routes clicks on the six
 * controls, plus the back and settings icons, to the activity's single onViewClicked handler,
 * which switches on the view id. unbind calls the parent's unbind, then clears the same eight
 * fields, and bind must run before any of those fields is read.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class RemoteElectricFanActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.infrare.RemoteElectricFanActivity> extends com.welvivel.modanapp.activity.infrare.BaseRemoteActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its lookups finish before this screen's own. A missing
    // required view makes findRequiredView throw, with the description string in the message.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_wind_type, "field 'll_wind_type' and method 'onViewClicked'");
    target.ll_wind_type = finder.castView(view, R.id.ll_wind_type, "field 'll_wind_type'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. A quick double tap on any of these controls therefore reaches
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shake, "field 'll_shake' and method 'onViewClicked'");
    target.ll_shake = finder.castView(view, R.id.ll_shake, "field 'll_shake'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_timing, "field 'll_timing' and method 'onViewClicked'");
    target.ll_timing = finder.castView(view, R.id.ll_timing, "field 'll_timing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wind_speed, "field 'll_wind_speed' and method 'onViewClicked'");
    target.ll_wind_speed = finder.castView(view, R.id.ll_wind_speed, "field 'll_wind_speed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tv_info and ll_info are only stored and get no click handler; the activity uses them to show
    // learning prompts.
    target.tv_info = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'"), R.id.tv_info, "field 'tv_info'");
    target.ll_info = finder.castView(finder.findRequiredView(source, R.id.ll_info, "field 'll_info'"), R.id.ll_info, "field 'll_info'");
    // The back and settings icons are looked up only to attach listeners; no field on the target
    // is assigned for them here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the eight fields assigned in bind are nulled; the listeners set in bind stay attached
    // to the views.
    super.unbind(target);

    target.ll_wind_type = null;
    target.ll_shake = null;
    target.ll_timing = null;
    target.ll_power = null;
    target.ll_wind_speed = null;
    target.tv_confirm = null;
    target.tv_info = null;
    target.ll_info = null;
  }
}
