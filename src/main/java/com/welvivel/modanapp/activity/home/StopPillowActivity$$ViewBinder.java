/*
 * Connects StopPillowActivity's widget fields and click handling to its inflated views. bind looks
 * up each id in source through the Finder, casts the view to the field's type and stores it in the
 * target; findRequiredView throws when an id is absent, and the description string names the field
 * or method in that error. Seven views, one of which is also a field, route their clicks to the
 * single target.onClick. unbind clears the nineteen fields but leaves the click listeners on the
 * views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.SleepScoreView;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * T may be StopPillowActivity or a subclass; the fields and onClick are reached directly, so they
 * must stay non-private in that class.
 */
public class StopPillowActivity$$ViewBinder<T extends StopPillowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view with the id but of another type makes castView throw, naming the field from the same
    // description text.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tvTitle, "field 'tv_title'");
    // This view is both stored in a field and given a listener, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_real_time_data, "field 'tv_real_time_data' and method 'onClick'");
    target.tv_real_time_data = finder.castView(view, R.id.tv_real_time_data, "field 'tv_real_time_data'");
    // DebouncingOnClickListener lets one click through and ignores further clicks on any view
    // using it until the main thread re-enables it, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'");
    target.tv_online = finder.castView(view, R.id.tv_online, "field 'tv_online'");
    view = finder.findRequiredView(source, R.id.tv_sleep_start, "field 'tv_sleep_start'");
    target.tv_sleep_start = finder.castView(view, R.id.tv_sleep_start, "field 'tv_sleep_start'");
    view = finder.findRequiredView(source, R.id.tv_sleep_end, "field 'tv_sleep_end'");
    target.tv_sleep_end = finder.castView(view, R.id.tv_sleep_end, "field 'tv_sleep_end'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'tv_heart_rate'");
    target.tv_heart_rate = finder.castView(view, R.id.tv_heart_rate, "field 'tv_heart_rate'");
    view = finder.findRequiredView(source, R.id.tv_light_sleep_hour, "field 'tv_light_sleep_hour'");
    target.tv_light_sleep_hour = finder.castView(view, R.id.tv_light_sleep_hour, "field 'tv_light_sleep_hour'");
    view = finder.findRequiredView(source, R.id.tv_light_sleep_minutes, "field 'tv_light_sleep_minutes'");
    target.tv_light_sleep_minutes = finder.castView(view, R.id.tv_light_sleep_minutes, "field 'tv_light_sleep_minutes'");
    view = finder.findRequiredView(source, R.id.tv_deep_sleep_hour, "field 'tv_deep_sleep_hour'");
    target.tv_deep_sleep_hour = finder.castView(view, R.id.tv_deep_sleep_hour, "field 'tv_deep_sleep_hour'");
    view = finder.findRequiredView(source, R.id.tv_deep_sleep_minutes, "field 'tv_deep_sleep_minutes'");
    target.tv_deep_sleep_minutes = finder.castView(view, R.id.tv_deep_sleep_minutes, "field 'tv_deep_sleep_minutes'");
    view = finder.findRequiredView(source, R.id.tv_light_sleep_h, "field 'tv_light_sleep_h'");
    target.tv_light_sleep_h = finder.castView(view, R.id.tv_light_sleep_h, "field 'tv_light_sleep_h'");
    view = finder.findRequiredView(source, R.id.tv_deep_sleep_h, "field 'tv_deep_sleep_h'");
    target.tv_deep_sleep_h = finder.castView(view, R.id.tv_deep_sleep_h, "field 'tv_deep_sleep_h'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_bpm, "field 'tv_heart_rate_bpm'");
    target.tv_heart_rate_bpm = finder.castView(view, R.id.tv_heart_rate_bpm, "field 'tv_heart_rate_bpm'");
    view = finder.findRequiredView(source, R.id.tv_noise, "field 'tv_noise'");
    target.tv_noise = finder.castView(view, R.id.tv_noise, "field 'tv_noise'");
    view = finder.findRequiredView(source, R.id.tv_noise_unit, "field 'tv_noise_unit'");
    target.tv_noise_unit = finder.castView(view, R.id.tv_noise_unit, "field 'tv_noise_unit'");
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.sleep_score_view, "field 'sleep_score_view'");
    target.sleep_score_view = finder.castView(view, R.id.sleep_score_view, "field 'sleep_score_view'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // Views bound only for clicks get no field, and their description names only the method.
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSetting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sleep_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reduce_ib, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_ib, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity no longer holds those views; code that reads them
   * afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_real_time_data = null;
    target.tv_online = null;
    target.tv_sleep_start = null;
    target.tv_sleep_end = null;
    target.tv_heart_rate = null;
    target.tv_light_sleep_hour = null;
    target.tv_light_sleep_minutes = null;
    target.tv_deep_sleep_hour = null;
    target.tv_deep_sleep_minutes = null;
    target.tv_light_sleep_h = null;
    target.tv_deep_sleep_h = null;
    target.tv_heart_rate_bpm = null;
    target.tv_noise = null;
    target.tv_noise_unit = null;
    target.discrete = null;
    target.sleep_score_view = null;
    target.tv_score = null;
    target.tv_date = null;
  }
}
