/*
 * Connects the fragment's annotated fields to the views in its inflated layout, and later
 * disconnects them. bind looks up each id in the root view, casts the result to the field's type
 * and stores it on the target. For iv_left and iv_right, bind also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind sets each of those fields back
 * to null. The fragment calls bind through ButterKnife.bind in onCreateView and unbind through
 * ButterKnife.unbind in onDestroyView, so the bound fields hold views only between those two
 * calls.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class StopPillowDayDataFragment$$ViewBinder<T extends StopPillowDayDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view, with source being the root view passed to ButterKnife.bind(this,
   * view) and finder knowing how to search it. Each pair of lines finds a view by id and then
   * casts it to the declared field type. findRequiredView fails with an exception carrying the
   * quoted description when the layout lacks the id, and castView fails when the view has another
   * class. Such a failure stops binding partway, leaving every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into castView and, for
    // the two arrows, into setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // sleep_data_view and the percent, inter, breath and move views that follow are the custom
    // chart widgets that setViewData fills and setEmptyView hides or resets.
    view = finder.findRequiredView(source, R.id.sleep_data_view, "field 'sleep_data_view'");
    target.sleep_data_view = finder.castView(view, R.id.sleep_data_view, "field 'sleep_data_view'");
    view = finder.findRequiredView(source, R.id.deep_percent_view, "field 'deep_percent_view'");
    target.deep_percent_view = finder.castView(view, R.id.deep_percent_view, "field 'deep_percent_view'");
    view = finder.findRequiredView(source, R.id.light_percent_view, "field 'light_percent_view'");
    target.light_percent_view = finder.castView(view, R.id.light_percent_view, "field 'light_percent_view'");
    view = finder.findRequiredView(source, R.id.rem_percent_view, "field 'rem_percent_view'");
    target.rem_percent_view = finder.castView(view, R.id.rem_percent_view, "field 'rem_percent_view'");
    view = finder.findRequiredView(source, R.id.wake_percent_view, "field 'wake_percent_view'");
    target.wake_percent_view = finder.castView(view, R.id.wake_percent_view, "field 'wake_percent_view'");
    view = finder.findRequiredView(source, R.id.sleep_inter_view, "field 'sleep_inter_view'");
    target.sleep_inter_view = finder.castView(view, R.id.sleep_inter_view, "field 'sleep_inter_view'");
    view = finder.findRequiredView(source, R.id.view_breath_rate, "field 'view_breath_rate'");
    target.view_breath_rate = finder.castView(view, R.id.view_breath_rate, "field 'view_breath_rate'");
    view = finder.findRequiredView(source, R.id.sleep_move_view, "field 'sleep_move_view'");
    target.sleep_move_view = finder.castView(view, R.id.sleep_move_view, "field 'sleep_move_view'");
    // The description names both the field and onClick because this one view serves both bindings,
    // so a missing iv_left reports both uses at once.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts, so two taps in quick succession move the day only once. Setting a listener also
    // makes the view clickable, which is why the fragment disables iv_right only after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view on, so the fragment's single onClick can tell the two arrows
        // apart by getId().
        target.onClick(p0);
      }
    });
    // Same double binding as iv_left; the fragment toggles this arrow's clickability so the day
    // offset cannot move past -1.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_score and sleep_score_view show the overall score and the six part scores that
    // setViewData supplies.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.sleep_score_view, "field 'sleep_score_view'");
    target.sleep_score_view = finder.castView(view, R.id.sleep_score_view, "field 'sleep_score_view'");
    // The hour and minute values alternate with their 'h' and 'm' labels; setEmptyView hides the
    // labels and the minute value, and setViewData shows them again.
    view = finder.findRequiredView(source, R.id.tv_sleep_time_hour, "field 'tv_sleep_time_hour'");
    target.tv_sleep_time_hour = finder.castView(view, R.id.tv_sleep_time_hour, "field 'tv_sleep_time_hour'");
    view = finder.findRequiredView(source, R.id.tv_sleep_time_h, "field 'tv_sleep_time_h'");
    target.tv_sleep_time_h = finder.castView(view, R.id.tv_sleep_time_h, "field 'tv_sleep_time_h'");
    view = finder.findRequiredView(source, R.id.tv_sleep_time_minutes, "field 'tv_sleep_time_minutes'");
    target.tv_sleep_time_minutes = finder.castView(view, R.id.tv_sleep_time_minutes, "field 'tv_sleep_time_minutes'");
    view = finder.findRequiredView(source, R.id.tv_sleep_time_m, "field 'tv_sleep_time_m'");
    target.tv_sleep_time_m = finder.castView(view, R.id.tv_sleep_time_m, "field 'tv_sleep_time_m'");
    view = finder.findRequiredView(source, R.id.tv_sleep_end_time, "field 'tv_sleep_end_time'");
    target.tv_sleep_end_time = finder.castView(view, R.id.tv_sleep_end_time, "field 'tv_sleep_end_time'");
    view = finder.findRequiredView(source, R.id.tv_sleep_start, "field 'tv_sleep_start'");
    target.tv_sleep_start = finder.castView(view, R.id.tv_sleep_start, "field 'tv_sleep_start'");
    view = finder.findRequiredView(source, R.id.tv_fall_asleep, "field 'tv_fall_asleep'");
    target.tv_fall_asleep = finder.castView(view, R.id.tv_fall_asleep, "field 'tv_fall_asleep'");
    view = finder.findRequiredView(source, R.id.tv_fall_asleep_m, "field 'tv_fall_asleep_m'");
    target.tv_fall_asleep_m = finder.castView(view, R.id.tv_fall_asleep_m, "field 'tv_fall_asleep_m'");
    // Each sleep stage has a minutes text and a percent text, paired with the matching percent
    // view bound above.
    view = finder.findRequiredView(source, R.id.tv_deep_spv_value, "field 'tv_deep_spv_value'");
    target.tv_deep_spv_value = finder.castView(view, R.id.tv_deep_spv_value, "field 'tv_deep_spv_value'");
    view = finder.findRequiredView(source, R.id.tv_deep_spv_percent, "field 'tv_deep_spv_percent'");
    target.tv_deep_spv_percent = finder.castView(view, R.id.tv_deep_spv_percent, "field 'tv_deep_spv_percent'");
    view = finder.findRequiredView(source, R.id.tv_light_spv_value, "field 'tv_light_spv_value'");
    target.tv_light_spv_value = finder.castView(view, R.id.tv_light_spv_value, "field 'tv_light_spv_value'");
    view = finder.findRequiredView(source, R.id.tv_light_spv_percent, "field 'tv_light_spv_percent'");
    target.tv_light_spv_percent = finder.castView(view, R.id.tv_light_spv_percent, "field 'tv_light_spv_percent'");
    view = finder.findRequiredView(source, R.id.tv_rem_spv_value, "field 'tv_rem_spv_value'");
    target.tv_rem_spv_value = finder.castView(view, R.id.tv_rem_spv_value, "field 'tv_rem_spv_value'");
    view = finder.findRequiredView(source, R.id.tv_rem_spv_percent, "field 'tv_rem_spv_percent'");
    target.tv_rem_spv_percent = finder.castView(view, R.id.tv_rem_spv_percent, "field 'tv_rem_spv_percent'");
    view = finder.findRequiredView(source, R.id.tv_wake_spv_value, "field 'tv_wake_spv_value'");
    target.tv_wake_spv_value = finder.castView(view, R.id.tv_wake_spv_value, "field 'tv_wake_spv_value'");
    view = finder.findRequiredView(source, R.id.tv_wake_spv_percent, "field 'tv_wake_spv_percent'");
    target.tv_wake_spv_percent = finder.castView(view, R.id.tv_wake_spv_percent, "field 'tv_wake_spv_percent'");
    // The heart and breath rows each have an average, a unit label, and high and low texts that
    // are filled from the hourly readings.
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'tv_heart_rate'");
    target.tv_heart_rate = finder.castView(view, R.id.tv_heart_rate, "field 'tv_heart_rate'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_bpm, "field 'tv_heart_rate_bpm'");
    target.tv_heart_rate_bpm = finder.castView(view, R.id.tv_heart_rate_bpm, "field 'tv_heart_rate_bpm'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_high, "field 'tv_heart_rate_high'");
    target.tv_heart_rate_high = finder.castView(view, R.id.tv_heart_rate_high, "field 'tv_heart_rate_high'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_low, "field 'tv_heart_rate_low'");
    target.tv_heart_rate_low = finder.castView(view, R.id.tv_heart_rate_low, "field 'tv_heart_rate_low'");
    view = finder.findRequiredView(source, R.id.tv_breath_rate, "field 'tv_breath_rate'");
    target.tv_breath_rate = finder.castView(view, R.id.tv_breath_rate, "field 'tv_breath_rate'");
    view = finder.findRequiredView(source, R.id.tv_breath_rate_unit, "field 'tv_breath_rate_unit'");
    target.tv_breath_rate_unit = finder.castView(view, R.id.tv_breath_rate_unit, "field 'tv_breath_rate_unit'");
    view = finder.findRequiredView(source, R.id.tv_breath_rate_high, "field 'tv_breath_rate_high'");
    target.tv_breath_rate_high = finder.castView(view, R.id.tv_breath_rate_high, "field 'tv_breath_rate_high'");
    view = finder.findRequiredView(source, R.id.tv_breath_rate_low, "field 'tv_breath_rate_low'");
    target.tv_breath_rate_low = finder.castView(view, R.id.tv_breath_rate_low, "field 'tv_breath_rate_low'");
    // The move, turn, noise and intervene values are paired with unit labels that setEmptyView
    // hides and setViewData shows.
    view = finder.findRequiredView(source, R.id.tv_move, "field 'tv_move'");
    target.tv_move = finder.castView(view, R.id.tv_move, "field 'tv_move'");
    view = finder.findRequiredView(source, R.id.tv_move_unit, "field 'tv_move_unit'");
    target.tv_move_unit = finder.castView(view, R.id.tv_move_unit, "field 'tv_move_unit'");
    view = finder.findRequiredView(source, R.id.tv_turn, "field 'tv_turn'");
    target.tv_turn = finder.castView(view, R.id.tv_turn, "field 'tv_turn'");
    view = finder.findRequiredView(source, R.id.tv_turn_unit, "field 'tv_turn_unit'");
    target.tv_turn_unit = finder.castView(view, R.id.tv_turn_unit, "field 'tv_turn_unit'");
    view = finder.findRequiredView(source, R.id.tv_noise, "field 'tv_noise'");
    target.tv_noise = finder.castView(view, R.id.tv_noise, "field 'tv_noise'");
    view = finder.findRequiredView(source, R.id.tv_noise_unit, "field 'tv_noise_unit'");
    target.tv_noise_unit = finder.castView(view, R.id.tv_noise_unit, "field 'tv_noise_unit'");
    view = finder.findRequiredView(source, R.id.tv_intervene, "field 'tv_intervene'");
    target.tv_intervene = finder.castView(view, R.id.tv_intervene, "field 'tv_intervene'");
    view = finder.findRequiredView(source, R.id.tv_intervene_unit, "field 'tv_intervene_unit'");
    target.tv_intervene_unit = finder.castView(view, R.id.tv_intervene_unit, "field 'tv_intervene_unit'");
    view = finder.findRequiredView(source, R.id.tv_move_comment, "field 'tv_move_comment'");
    target.tv_move_comment = finder.castView(view, R.id.tv_move_comment, "field 'tv_move_comment'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroyView, so the fragment stops holding views from a
   * destroyed hierarchy. It clears fields only: the click listeners set in bind stay on the old
   * views. view_heart_rate is absent here because it is found with findViewById rather than bound.
   * After this call, any code that reaches a bound field sees null.
   */
  @Override public void unbind(T target) {
    target.tv_date = null;
    target.tv_status = null;
    target.sleep_data_view = null;
    target.deep_percent_view = null;
    target.light_percent_view = null;
    target.rem_percent_view = null;
    target.wake_percent_view = null;
    target.sleep_inter_view = null;
    target.view_breath_rate = null;
    target.sleep_move_view = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_score = null;
    target.sleep_score_view = null;
    target.tv_sleep_time_hour = null;
    target.tv_sleep_time_h = null;
    target.tv_sleep_time_minutes = null;
    target.tv_sleep_time_m = null;
    target.tv_sleep_end_time = null;
    target.tv_sleep_start = null;
    target.tv_fall_asleep = null;
    target.tv_fall_asleep_m = null;
    target.tv_deep_spv_value = null;
    target.tv_deep_spv_percent = null;
    target.tv_light_spv_value = null;
    target.tv_light_spv_percent = null;
    target.tv_rem_spv_value = null;
    target.tv_rem_spv_percent = null;
    target.tv_wake_spv_value = null;
    target.tv_wake_spv_percent = null;
    target.tv_heart_rate = null;
    target.tv_heart_rate_bpm = null;
    target.tv_heart_rate_high = null;
    target.tv_heart_rate_low = null;
    target.tv_breath_rate = null;
    target.tv_breath_rate_unit = null;
    target.tv_breath_rate_high = null;
    target.tv_breath_rate_low = null;
    target.tv_move = null;
    target.tv_move_unit = null;
    target.tv_turn = null;
    target.tv_turn_unit = null;
    target.tv_noise = null;
    target.tv_noise_unit = null;
    target.tv_intervene = null;
    target.tv_intervene_unit = null;
    target.tv_move_comment = null;
  }
}
