/*
 * Wires StopPillowMonthDataFragment's views to its fields. bind looks up each required view by
 * resource id in the inflated source, casts it to the field's type and stores it on the target. It
 * also gives both arrow images a click listener that forwards to target.onClick. unbind sets all
 * 26 assigned fields back to null. The fragment calls bind in onCreateView and unbind in
 * onDestroyView, so its fields are only non-null while its view exists.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.SleepMonthAnayView;
import com.welvivel.modanapp.widget.SleepMonthView;
import com.welvivel.modanapp.widget.SleepOneMonthView;

/**
 * T is bounded by the fragment type so the same binder also serves subclasses; the fragment's
 * fields have package access, so this class must stay in the fragment's package to assign them.
 */
public class StopPillowMonthDataFragment$$ViewBinder<T extends StopPillowMonthDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted description when the id is
   * absent from the layout, and castView fails when the found view is not the field's type, so a
   * layout change surfaces here rather than as a later null access.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the two arrow lookups use it again after the
    // cast, to attach their listeners.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_move_comment, "field 'tv_move_comment'");
    target.tv_move_comment = finder.castView(view, R.id.tv_move_comment, "field 'tv_move_comment'");
    // The description names both the field and the click method, because a missing iv_left would
    // break both bindings.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener drops a second click that arrives before the re-enable posted
    // after the first one has run, so a fast double tap does not step the month twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged so the single onClick handler can branch on
        // its id; iv_right below routes to the same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_day_sleep_score, "field 'tv_day_sleep_score'");
    target.tv_day_sleep_score = finder.castView(view, R.id.tv_day_sleep_score, "field 'tv_day_sleep_score'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.tv_score_high_day, "field 'tv_score_high_day'");
    target.tv_score_high_day = finder.castView(view, R.id.tv_score_high_day, "field 'tv_score_high_day'");
    // The chart fields are cast to their own widget classes, so the layout must place exactly
    // these view types at these ids or castView fails.
    view = finder.findRequiredView(source, R.id.sleep_one_month_view, "field 'sleep_one_month_view'");
    target.sleep_one_month_view = finder.castView(view, R.id.sleep_one_month_view, "field 'sleep_one_month_view'");
    view = finder.findRequiredView(source, R.id.sleep_month_time_view, "field 'sleep_month_time_view'");
    target.sleep_month_time_view = finder.castView(view, R.id.sleep_month_time_view, "field 'sleep_month_time_view'");
    view = finder.findRequiredView(source, R.id.sleep_month_anay_view, "field 'sleep_month_anay_view'");
    target.sleep_month_anay_view = finder.castView(view, R.id.sleep_month_anay_view, "field 'sleep_month_anay_view'");
    view = finder.findRequiredView(source, R.id.sleep_month_inter_view, "field 'sleep_month_inter_view'");
    target.sleep_month_inter_view = finder.castView(view, R.id.sleep_month_inter_view, "field 'sleep_month_inter_view'");
    view = finder.findRequiredView(source, R.id.sleep_month_heart_view, "field 'sleep_month_heart_view'");
    target.sleep_month_heart_view = finder.castView(view, R.id.sleep_month_heart_view, "field 'sleep_month_heart_view'");
    view = finder.findRequiredView(source, R.id.sleep_month_breath_view, "field 'sleep_month_breath_view'");
    target.sleep_month_breath_view = finder.castView(view, R.id.sleep_month_breath_view, "field 'sleep_month_breath_view'");
    view = finder.findRequiredView(source, R.id.sleep_month_move_view, "field 'sleep_month_move_view'");
    target.sleep_month_move_view = finder.castView(view, R.id.sleep_month_move_view, "field 'sleep_month_move_view'");
    view = finder.findRequiredView(source, R.id.tv_score_avg, "field 'tv_score_avg'");
    target.tv_score_avg = finder.castView(view, R.id.tv_score_avg, "field 'tv_score_avg'");
    view = finder.findRequiredView(source, R.id.tv_score_working_day_avg, "field 'tv_score_working_day_avg'");
    target.tv_score_working_day_avg = finder.castView(view, R.id.tv_score_working_day_avg, "field 'tv_score_working_day_avg'");
    view = finder.findRequiredView(source, R.id.tv_score_weekend_avg, "field 'tv_score_weekend_avg'");
    target.tv_score_weekend_avg = finder.castView(view, R.id.tv_score_weekend_avg, "field 'tv_score_weekend_avg'");
    view = finder.findRequiredView(source, R.id.tv_sleep_time_avg, "field 'tv_sleep_time_avg'");
    target.tv_sleep_time_avg = finder.castView(view, R.id.tv_sleep_time_avg, "field 'tv_sleep_time_avg'");
    view = finder.findRequiredView(source, R.id.tv_deep_sleep_time, "field 'tv_deep_sleep_time'");
    target.tv_deep_sleep_time = finder.castView(view, R.id.tv_deep_sleep_time, "field 'tv_deep_sleep_time'");
    view = finder.findRequiredView(source, R.id.tv_snor_count_avg, "field 'tv_snor_count_avg'");
    target.tv_snor_count_avg = finder.castView(view, R.id.tv_snor_count_avg, "field 'tv_snor_count_avg'");
    view = finder.findRequiredView(source, R.id.tv_intervene_count_avg, "field 'tv_intervene_count_avg'");
    target.tv_intervene_count_avg = finder.castView(view, R.id.tv_intervene_count_avg, "field 'tv_intervene_count_avg'");
    view = finder.findRequiredView(source, R.id.tv_move_count_avg, "field 'tv_move_count_avg'");
    target.tv_move_count_avg = finder.castView(view, R.id.tv_move_count_avg, "field 'tv_move_count_avg'");
    view = finder.findRequiredView(source, R.id.tv_turn_count_avg, "field 'tv_turn_count_avg'");
    target.tv_turn_count_avg = finder.castView(view, R.id.tv_turn_count_avg, "field 'tv_turn_count_avg'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_avg, "field 'tv_heart_rate_avg'");
    target.tv_heart_rate_avg = finder.castView(view, R.id.tv_heart_rate_avg, "field 'tv_heart_rate_avg'");
    view = finder.findRequiredView(source, R.id.tv_breath_avg, "field 'tv_breath_avg'");
    target.tv_breath_avg = finder.castView(view, R.id.tv_breath_avg, "field 'tv_breath_avg'");
  }

  /**
   * Nulling every field drops the fragment's references to the destroyed view tree. It also makes
   * tv_score null, which the fragment's network callback checks to skip UI updates after the view
   * is gone. The click listeners are not removed; they stay on the discarded views.
   */
  @Override
  public void unbind(T target) {
    target.tv_status = null;
    target.tv_score = null;
    target.tv_move_comment = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_day_sleep_score = null;
    target.tv_month = null;
    target.tv_score_high_day = null;
    target.sleep_one_month_view = null;
    target.sleep_month_time_view = null;
    target.sleep_month_anay_view = null;
    target.sleep_month_inter_view = null;
    target.sleep_month_heart_view = null;
    target.sleep_month_breath_view = null;
    target.sleep_month_move_view = null;
    target.tv_score_avg = null;
    target.tv_score_working_day_avg = null;
    target.tv_score_weekend_avg = null;
    target.tv_sleep_time_avg = null;
    target.tv_deep_sleep_time = null;
    target.tv_snor_count_avg = null;
    target.tv_intervene_count_avg = null;
    target.tv_move_count_avg = null;
    target.tv_turn_count_avg = null;
    target.tv_heart_rate_avg = null;
    target.tv_breath_avg = null;
  }
}
